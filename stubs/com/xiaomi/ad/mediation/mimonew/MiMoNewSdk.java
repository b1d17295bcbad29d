// Stand-in for the Xiaomi ad SDK's entry point: no ad service here.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.Placeholder;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {

    public static void init(Context context, final String appId, String appName, final MIMOAdSdkConfig config,
                            final IMediationConfigInitListener listener) {
        Log.i("MiMoNewSdk", "init " + appName + " debug=" + config.debug + " staging=" + config.staging);
        Placeholder.later(new Runnable() {
            @Override
            public void run() {
                MMAdError error = Placeholder.noAd(appId);
                if (error == null) listener.onSuccess();
                else listener.onFailed(error.errorCode);
            }
        }, 0);
    }
}
