/*
 * Static facade between game script and the MiAds singleton. Show and destroy calls pass straight
 * through to MiAds. The on* methods run the other way, turning ad events into calls on the script
 * object MiAdMgr.ins through Constant.executeJs, which queues them on the GL thread. init must run
 * first, because MiAds needs the activity before any load or show.
 */
package org.cocos2dx.javascript.mi;

import android.app.Activity;
import android.util.Log;

import org.cocos2dx.javascript.AppActivity;

public class MiAdMgr {
    public static String TAG = "MiAdMgr";
    private static Activity app;

    /**
     * MiAds builds its ad containers on this activity and starts preloading every format before
     * the reference is stored here.
     */
    public static void init(AppActivity app) {
        MiAds.getInstance().init(app);
        MiAdMgr.app = app;
    }

    public static void showBanner() {
        MiAds.getInstance().showBanner();
    }

    public static void destroyBanner() {
        MiAds.getInstance().destroyBanner();
    }

    public static void showInterstitial() {
        MiAds.getInstance().showInterstitial();
    }

    public static void destroyInterstitial() {
        MiAds.getInstance().destroyInterstitial();
    }

    /**
     * Maps to MiAds.showRewardVideo. The script learns the outcome only through onRewardResult,
     * not through a return value.
     */
    public static void showReward() {
        MiAds.getInstance().showRewardVideo();
    }

    public static void showNativeAd() {
        MiAds.getInstance().showNativeAd();
    }

    /**
     * Each callback below takes no arguments and only names the matching handler on the script
     * side, so the script must define every one of them on MiAdMgr.ins.
     */
    public static void onBannerLoad() {
        Constant.executeJs("MiAdMgr.ins.onBannerLoad()");
    }
    public static void onBannerClose() {
        Constant.executeJs("MiAdMgr.ins.onBannerClose()");
    }

    public static void onInterstitialLoad() {
        Constant.executeJs("MiAdMgr.ins.onInterstitialLoad()");
    }

    public static void onInterstitialClosed() {
        Constant.executeJs("MiAdMgr.ins.onInterstitialClosed()");
    }

    public static void onBannerError() {
        Constant.executeJs("MiAdMgr.ins.onBannerError()");
    }

    public static void onInterstitialError() {
        Constant.executeJs("MiAdMgr.ins.onInterstitialError()");
    }
    public static void onRewardLoad() {
        Constant.executeJs("MiAdMgr.ins.onRewardLoad()");
    }

    public static void onRewardShow() {
        Constant.executeJs("MiAdMgr.ins.onRewardShow()");
    }

    public static void onRewardLoadFail() {
        Constant.executeJs("MiAdMgr.ins.onRewardLoadFail()");
    }

    /**
     * The boolean is joined into the script text, so true produces
     * MiAdMgr.ins.onRewardResult(true);. MiAds passes true only if the reward callback fired
     * before the ad closed.
     */
    public static void onRewardResult(boolean result) {
        Log.d(TAG, "onRewardResult: " + result);
        Constant.executeJs("MiAdMgr.ins.onRewardResult(" + result + ");");
    }

    public static void onNativeLoad(){
        Constant.executeJs("MiAdMgr.ins.onNativeLoad()");
    }

    public static void onNativeError(){
        Constant.executeJs("MiAdMgr.ins.onNativeError()");
    }

    public static void onNativeClosed(){
        Constant.executeJs("MiAdMgr.ins.onNativeClosed()");
    }

}
