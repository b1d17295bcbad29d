/*
 * Runs the same splash-ad flow as `SplashActivity`: load an ad, wait for it to end, then open
 * `AppActivity` and finish. It uses the same layout and the same `canJump` gate between lifecycle
 * and ad callbacks. Its ad config sets only the image size and timeout, with no view size or
 * slogan colour.
 */
package org.cocos2dx.javascript.mi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import jalrilia.mi.R;

import org.cocos2dx.javascript.AppActivity;

public class SplashHorActivity extends Activity {

    private static String TAG = "SplashHorActivity";
    private static String AD_TAG_ID = Constant.splashId;

    /**
     * Set true by the first `onResume` and cleared by `onPause`. The skip and dismiss callbacks
     * move on only if it is already true, and otherwise leave it for the next resume.
     */
    private boolean canJump = false;
    private int timeout = 1000;
    private MMAdSplash mAdSplash;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);

        mAdSplash = new MMAdSplash(this, AD_TAG_ID);
        mAdSplash.onCreate();

        requestAd();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Holds the jump until the user comes back, for example after an ad click opens another
        // screen.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reached as true only when the ad ended while the activity was paused. A fresh start
        // shows false and waits for the ad.
        if (canJump) {
            goNext();
        }

        canJump = true;
    }

    @Override
    public void onBackPressed() {
        // 开屏期间屏蔽返回键
    }

    private void requestAd() {

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // View width, view height and slogan colour are not set, so they keep the `MMAdConfig`
        // defaults.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.splashAdTimeOut = timeout;
        adConfig.setSplashActivity(this);
        adConfig.setSplashContainer(findViewById(R.id.splash_container));
        Log.d(TAG, "requestAd: ");
        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow: ");
            }

            @Override
            public void onAdSkip() {
                // 点击跳过倒计时按钮后回调
                if (canJump) {
                    goNext();
                } else {
                    canJump = true;
                }

            }

            @Override
            public void onError(MMAdError error) {
                // Any error ends the splash at once and goes straight to the game.
                Log.d(TAG, "onError: "+error);
                goNext();
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked: ");
            }

            @Override
            public void onAdDismissed() {
                if (canJump) {
                    goNext();
                } else {
                    canJump = true;
                }
            }

        });

    }

    /**
     * Can be reached from an error, skip, dismiss or resume. Each path calls `finish`, so the
     * splash does not stay under `AppActivity`.
     */
    private void goNext() {
        Log.d(TAG, "goNext: ");
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        finish();
    }
}
