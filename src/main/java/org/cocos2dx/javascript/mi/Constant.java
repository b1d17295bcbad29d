/*
 * Holds the ad SDK app credentials and per-format placement ids as mutable statics that the ad
 * code reads. It also provides a helper that runs script in the game engine.
 */
package org.cocos2dx.javascript.mi;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Constant {

    /**
     * Also selects the SDK staging environment in HomeActivity, so this one flag switches both
     * debug logging and staging.
     */
    public static boolean isDebug = false;

    public static String AppId = "YOUR_APP_ID";
    public static String AppKey = "YOUR_APP_KEY";

    public static String bannerId = "YOUR_BANNER_ID";
    public static String H_interstitialId = "YOUR_H_INTERSTITIAL_ID";
    public static String V_interstitialId = "";
    public static String H_rewardId = "YOUR_H_REWARD_ID";
    public static String V_rewardId = "";
    public static String nativeId = "YOUR_NATIVE_ID";
    public static String splashId = "YOUR_SPLASH_ID";

    /**
     * Posts the script to the GL thread, where the Cocos2d-x script bridge runs. The cast assumes
     * the helper's current activity is a Cocos2dxActivity; any other activity makes it throw.
     */
    public static void executeJs(String js){
        Cocos2dxActivity app = (Cocos2dxActivity)Cocos2dxHelper.getActivity();
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }
}
