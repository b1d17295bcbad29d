/*
 * Launch screen that initializes the mediation ad SDK with the app id and debug setting from
 * Constant and the app name from resources, then hands off to the game activity. The SDK reports
 * back through a listener. Success and failure both call goNext, so the game starts whatever the
 * outcome. This screen shows no layout of its own and only waits for that callback.
 */
package org.cocos2dx.javascript.mi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import jalrilia.mi.R;

import org.cocos2dx.javascript.AppActivity;

public class HomeActivity extends Activity {

    public static final String TAG = "HomeActivity";

    private static final String PRIVACY_KEY = "privacy_key";
    private static final String PRIVACY_FILE = "privacy_file";
    private SharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMiMoNewSdk();
    }

    private void initMiMoNewSdk() {
        // Passing the application context rather than this activity keeps the SDK from holding a
        // screen that finishes right after the callback.
        MiMoNewSdk.init(getApplicationContext(), Constant.AppId, getString(R.string.app_name), new MIMOAdSdkConfig.Builder()
                        .setDebug(Constant.isDebug)
                        .setStaging(Constant.isDebug)
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        MLog.d(TAG, "mediation config init success");
                        // Moving on only from the callback means the game activity never starts
                        // before the SDK has answered.
                        goNext();
                    }

                    @Override
                    public void onFailed(int i) {
                        MLog.d(TAG, "mediation config init failed");
                        // The failure code is only logged as a message; it does not change the
                        // path taken.
                        goNext();
                    }
                });
    }

    /**
     * Finishing right after starting AppActivity removes this screen from the back stack, so back
     * from the game does not return here.
     */
    public void goNext() {
        startActivity(new Intent(HomeActivity.this, AppActivity.class));
        finish();
    }
}
