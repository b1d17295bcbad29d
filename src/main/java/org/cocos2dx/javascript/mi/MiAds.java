/*
 * Loads and shows banner, full-screen interstitial, reward video and template ads for one activity
 * through the mediation SDK, using a lazily created singleton. init attaches two containers to the
 * activity's content view, builds the loaders and preloads all four formats. Each format caches at
 * most one loaded ad. A show call with nothing cached starts a load with a show-on-load flag, and
 * the load listener then shows the ad when it arrives. Closing or dismissing an ad clears its
 * cache and starts a fresh preload, and load results and closes are reported to script through
 * MiAdMgr.
 */
package org.cocos2dx.javascript.mi;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.Arrays;
import java.util.List;

public class MiAds {

    private static MiAds _instance;
    public String TAG = "MiAds";
    /**
     * Set by init. Every load and UI-thread post dereferences it, so a show or load before init
     * fails.
     */
    private Activity _app = null;

    //banner
    private MMAdBanner mAdBanner = null;
    /**
     * Banner from the last successful load. It is null before one arrives and after a dismiss or
     * destroy, and showBanner treats null as "load, then show".
     */
    private MMBannerAd mBannerAd = null;
    private ViewGroup bannerLayout = null;
    /**
     * Written by each loadBanner call and read by the listener when that load completes. A later
     * loadBanner call therefore overrides the intent of an earlier pending one.
     */
    private boolean bannerShowOnLoad = false;

    //Fullscreen inter
    private MutableLiveData<MMFullScreenInterstitialAd> mInterstitialAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mInterstitialAdError = new MutableLiveData<>();
    /**
     * Built in init from H_interstitialId; every interstitial load goes through this loader.
     */
    private MMAdFullScreenInterstitial mHorFullScreenInterstitialAd = null;
    private MMAdFullScreenInterstitial mVerFullScreenInterstitialAd = null;
    /**
     * Shared by every interstitial load. A null ad counts as a failure with error code -100, as in
     * the reward and template listeners. On success it caches the ad, notifies script, and shows
     * the ad at once if showInterstitial requested the pending load.
     */
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            if (mmFullScreenInterstitialAd == null) {
                mInterstitialAdError.setValue(new MMAdError(-100));
                MiAdMgr.onInterstitialError();
            } else {
                mInterstitialAd.setValue(mmFullScreenInterstitialAd);
                MiAdMgr.onInterstitialLoad();
                if (interstitialShowOnLoad)
                    showInterstitial();
            }
        }

        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError error) {
            mInterstitialAdError.setValue(error);
            MiAdMgr.onInterstitialError();
        }
    };

    /**
     * Declared after the listener that reads it. This works because the listener reads the field
     * when the callback fires, not while fields are initialized.
     */
    private boolean interstitialShowOnLoad = false;

    //video
    private MutableLiveData<MMRewardVideoAd> mRewardAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mRewardAdError = new MutableLiveData<>();
    private MMAdRewardVideo mAdVRewardVideo = null;
    /**
     * Built and created in init from H_rewardId; every reward load goes through this loader.
     */
    private MMAdRewardVideo mAdHorRewardVideo = null;
    /**
     * Reset at the start of each showRewardVideo and set by onAdReward. The close callback passes
     * it to script as the reward outcome.
     */
    private boolean _rewardSuccess = false;
    private boolean rewardShowOnLoad = false;
    /**
     * Mirrors the interstitial listener: it caches the ad and reports a load, and shows the ad if
     * showRewardVideo asked for it. A null ad is treated as error -100 and reported as a load
     * failure.
     */
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
            if (mmRewardVideoAd != null) {
                mRewardAd.setValue(mmRewardVideoAd);
                MiAdMgr.onRewardLoad();
                if (rewardShowOnLoad)
                    showRewardVideo();

            } else {
                mRewardAdError.setValue(new MMAdError(-100));
                MiAdMgr.onRewardLoadFail();
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            mRewardAdError.setValue(error);
            MiAdMgr.onRewardLoadFail();
        }
    };

    //native template
    private int AD_PADDING_SIZE_BIG = 0;
    private int AD_PADDING_SIZE_MIDDLE = 50;
    private int AD_PADDING_SIZE_SMALL = 100;
    private List<Integer> adSizeList = Arrays.asList(AD_PADDING_SIZE_BIG, AD_PADDING_SIZE_MIDDLE, AD_PADDING_SIZE_SMALL);
    private ViewGroup mNativeLayout;
    /**
     * Padding in pixels applied on all four sides of the template container at each load. At the
     * initial 0 the template gets the whole container.
     */
    private int mSize = 0;
    /**
     * Created by initAdTemplate, which init calls before the first loadNativeAd.
     */
    private MMAdTemplate mAdTemplate;
    /**
     * Cleared on dismiss, click or destroy. LiveData.setValue throws off the main thread, so code
     * that writes these holders must run there.
     */
    private MutableLiveData<MMTemplateAd> mNativeAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mNativeAdError = new MutableLiveData<>();
    private boolean nativeShowOnLoad = false;

    /**
     * The first caller creates the shared instance. There is no locking, so it assumes calls come
     * from one thread.
     */
    public static MiAds getInstance() {
        if (_instance == null) {
            _instance = new MiAds();
        }
        return _instance;
    }

    /**
     * Adds two wrap-content FrameLayouts to the activity's content root: one at the bottom for
     * banners and one centered for templates. Both must exist before the loads below, because the
     * banner and template loads hand them to the SDK. Calling init again adds another pair and
     * replaces the stored references.
     */
    public void init(Activity app) {
        ViewGroup root = app.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        bannerLayout = new FrameLayout(app);
        bannerLayout.setLayoutParams(params);
        root.addView(bannerLayout);

        FrameLayout.LayoutParams nativeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nativeParams.gravity = Gravity.CENTER;
        mNativeLayout = new FrameLayout(app);
        mNativeLayout.setLayoutParams(nativeParams);
        root.addView(mNativeLayout);

        // Must be set before the loads below, which post to this activity's UI thread and pass it
        // to the SDK.
        _app = app;

        mAdBanner = new MMAdBanner(app, Constant.bannerId);
        mHorFullScreenInterstitialAd = new MMAdFullScreenInterstitial(app.getApplication(), Constant.H_interstitialId);
        mAdHorRewardVideo = new MMAdRewardVideo(app.getApplication(), Constant.H_rewardId);
        mAdHorRewardVideo.onCreate();

        // Builds the template loader that loadNativeAd uses, so it must run before that call.
        initAdTemplate(0);

        // Each preload has show-on-load off, so ads are cached before the script asks for them
        // without appearing on screen.
        loadBanner(false);
        loadRewardVideo(false);
        loadNativeAd(false);
        loadInterstitial(false);
    }


    //加载banner广告
    private void loadBanner(boolean showOnLoad) {
        // Recorded before the posted work runs, so the listener sees the latest request.
        bannerShowOnLoad = showOnLoad;
        _app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Empties the container of any earlier banner view before the SDK fills it again.
                bannerLayout.removeAllViews();
                MMAdConfig adConfig = new MMAdConfig();
                adConfig.supportDeeplink = true;
                // Requests a 640x320 image for a 600x90 view slot. Both sizes go to the SDK
                // unchanged.
                adConfig.imageWidth = 640;
                adConfig.imageHeight = 320;
                adConfig.viewWidth = 600;
                adConfig.viewHeight = 90;

                adConfig.setBannerContainer(bannerLayout);
                adConfig.setBannerActivity(_app);
                mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
                    @Override
                    public void onBannerAdLoadError(MMAdError mmAdError) {
                        Log.d(TAG, "onBannerAdLoadError: " + mmAdError.toString());
                        MiAdMgr.onBannerError();
                    }

                    @Override
                    public void onBannerAdLoaded(List<MMBannerAd> list) {
                        Log.d(TAG, "onbannerload: ");
                        // Only the first ad is kept. A null or empty list leaves mBannerAd
                        // unchanged and is reported to the script as an error.
                        if (list != null && list.size() > 0) {
                            mBannerAd = list.get(0);
                            MiAdMgr.onBannerLoad();
                            if (bannerShowOnLoad)
                                showBanner();
                        } else
                            MiAdMgr.onBannerError();
                    }
                });
            }
        });
    }

    public void showBanner() {
        // With no cached banner, loads with show-on-load set so the listener shows it when it
        // arrives.
        if (mBannerAd != null) {
            // Each show registers a fresh action listener. A dismissal clears the cache, reports
            // the close and preloads a replacement without showing it. A render failure keeps the
            // cached ad and only reports an error.
            mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                @Override
                public void onAdShow() {
                    Log.d(TAG, "onAdShow: ");
                }

                @Override
                public void onAdClicked() {
                    Log.d(TAG, "onAdClicked: bannerClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.d(TAG, "bannerDismissed");
                    MiAdMgr.onBannerClose();
                    mBannerAd = null;
                    loadBanner(false);
                }

                @Override
                public void onAdRenderFail(int i, String s) {
                    Log.d(TAG, "banner onAdRenderFail: " + s);
                    MiAdMgr.onBannerError();
                }
            });
            //隐藏banner或在页面销毁时需要调用banner的destory方法
        } else
            loadBanner(true);
    }

    /**
     * Runs on the UI thread and does nothing with no cached banner. Otherwise it destroys the ad
     * and preloads a new one without showing it, so a later showBanner can use it once loaded.
     */
    public void destroyBanner() {
        _app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerAd != null) {
                    Log.d(TAG, "banner:onDestroy");
                    mBannerAd.destroy();
                    mBannerAd = null;
                    loadBanner(false);
                }
            }
        });
    }

    //加载插屏广告
    private void loadInterstitial(boolean showOnLoad) {
        interstitialShowOnLoad = showOnLoad;
        // Builds and loads on the calling thread, unlike the banner and template loads, which post
        // to the UI thread.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;

        adConfig.setInsertActivity(_app);
        // Always loads through the loader built from H_interstitialId. The shared field listener
        // handles the result and the show-on-load flag set above.
        mHorFullScreenInterstitialAd.load(adConfig, mFullScreenInterstitialAdListener);
    }

    public void showInterstitial() {
        // With nothing cached, requests a load that shows itself on arrival. Otherwise it attaches
        // a listener and shows the ad on the UI thread.
        if (mInterstitialAd.getValue() == null) {
            loadInterstitial(true);
        } else {
            _app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Registers a new interaction listener for each show. onAdShown already clears
                    // the cache, so calling showInterstitial again while this ad is up starts a
                    // new load-and-show instead of reusing it. onAdClosed clears the cache again,
                    // reports the close and preloads without showing.
                    mInterstitialAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        public void onAdClosed(MMFullScreenInterstitialAd interstitialAd) {
                            MLog.i(TAG, "intertitial onAdClosed");
                            mInterstitialAd.setValue(null);
                            MiAdMgr.onInterstitialClosed();
                            loadInterstitial(false);
                        }

                        public void onAdShown(MMFullScreenInterstitialAd interstitialAd) {
                            mInterstitialAd.setValue(null);
                            MLog.i(TAG, "intertitial onAdShown");
                        }

                        public void onAdClicked(MMFullScreenInterstitialAd interstitialAd) {
                            MLog.i(TAG, "intertitial onAdClicked");
                        }

                        public void onAdVideoSkipped(MMFullScreenInterstitialAd interstitialAd) {
                            MLog.i(TAG, "intertitial onAdVideoSkipped");
                        }

                        public void onAdVideoComplete(MMFullScreenInterstitialAd interstitialAd) {
                            MLog.i(TAG, "onAdVideoComplete");
                        }

                        // If rendering fails before onAdShown, the ad stays cached and the next
                        // show retries it.
                        public void onAdRenderFail(MMFullScreenInterstitialAd interstitialAd, int i, String errormsg) {
                            MLog.i(TAG, "intertitial onAdRenderFail:" + errormsg);
                            MiAdMgr.onInterstitialError();
                        }
                    });

                    mInterstitialAd.getValue().showAd(_app);
                }
            });
        }
    }

    /**
     * Like destroyBanner: it does nothing with no cached ad. Otherwise it destroys the ad on the
     * UI thread, clears the cache and preloads a replacement that is not shown.
     */
    public void destroyInterstitial() {
        _app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd.getValue() != null) {
                    mInterstitialAd.getValue().onDestroy();
                    mInterstitialAd.setValue(null);
                    loadInterstitial(false);
                }
            }
        });
    }

    //加载激励视频广告
    private void loadRewardVideo(boolean showOnLoad) {
        // Like the interstitial load, this runs on the calling thread rather than being posted to
        // the UI thread.
        rewardShowOnLoad = showOnLoad;
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        // The reward count, name and user id go to the SDK with the request. None of them is read
        // back in this class.
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";
        adConfig.setRewardVideoActivity(_app);
        mAdHorRewardVideo.load(adConfig, mRewardVideoAdListener);
    }

    public void showRewardVideo() {
        // Reset before anything else so a reward earned during an earlier ad cannot leak into this
        // one's result.
        _rewardSuccess = false;
        if (mRewardAd.getValue() == null) {
            Log.d(TAG, "showRewardVideo: 请先load");
            loadRewardVideo(true);
        } else {
            // Attached right before showAd. These callbacks decide what result the script
            // receives.
            mRewardAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

                @Override
                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    MLog.i(TAG, "reward onAdShown");
                    MiAdMgr.onRewardShow();
                }

                @Override
                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                    MLog.i(TAG, "reward onAdClicked");
                }

                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                    MLog.i(TAG, "reward onAdReward");
                    _rewardSuccess = true;
                }

                @Override
                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                    MLog.i(TAG, "reward onAdClosed");
                    // Reports the outcome first, then clears the cache and preloads without
                    // showing. For example, a close with no onAdReward before it sends false.
                    MiAdMgr.onRewardResult(_rewardSuccess);
                    mRewardAd.setValue(null);
                    loadRewardVideo(false);
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    MLog.i(TAG, "reward onAdVideoSkipped");
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    MLog.i(TAG, "reward onAdVideoComplete");
                }

                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                    MLog.i(TAG, "reward onAdError");
                    // Playback errors use the same script callback as load failures, and the
                    // cached ad is left in place.
                    MiAdMgr.onRewardLoadFail();
                }
            });
            mRewardAd.getValue().showAd(_app);
        }
    }

    //初始化模板广告
    public void initAdTemplate(int index) {
        // Replaces any earlier template loader, built on the application context from nativeId.
        // onCreate follows construction, as it does for the reward loader in init.
        mAdTemplate = new MMAdTemplate(_app.getApplication(), Constant.nativeId);
        mAdTemplate.onCreate();
    }

    private void loadNativeAd(boolean showOnLoad) {
        // Recorded before posting, so the listener sees the latest request.
        nativeShowOnLoad = showOnLoad;
        _app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The container is padded by mSize on all sides before it is handed to the SDK.
                // With mSize at 0 the template fills the container.
                MMAdConfig adConfig = new MMAdConfig();
                adConfig.imageHeight = 1920;
                adConfig.imageWidth = 1080;
                //重要，构造广告位设置的容器
                mNativeLayout.setPadding(mSize, mSize, mSize, mSize);
                adConfig.setTemplateContainer(mNativeLayout);
                //加载广告
                mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
                    @Override
                    public void onTemplateAdLoadError(MMAdError mmAdError) {
                        mNativeAdError.setValue(mmAdError);
                        MiAdMgr.onNativeError();
                    }

                    @Override
                    public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                        // Only the first template is kept. A null or empty list is reported as
                        // error -100 and leaves the cache unchanged.
                        if (list != null && list.size() > 0) {
                            mNativeAd.setValue(list.get(0));
                            MiAdMgr.onNativeLoad();
                            if (nativeShowOnLoad)
                                showNativeAd();
                        } else {
                            mNativeAdError.setValue(new MMAdError(-100));
                            MiAdMgr.onNativeError();
                        }
                    }
                });
            }
        });
    }

    //展示广告
    public void showNativeAd() {
        // With nothing cached, requests a load that shows on arrival. Otherwise it shows the
        // cached template with a new listener.
        if (mNativeAd.getValue() == null) {
            loadNativeAd(true);
        } else {
            // A click also clears the cache. After a click, the next showNativeAd loads a new
            // template even if this one is still on screen.
            mNativeAd.getValue().showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                @Override
                public void onError(MMAdError mmAdError) {
                    MLog.e("nativead", "code = " + mmAdError.errorCode + "msg = " + mmAdError.errorMessage);
                    MiAdMgr.onNativeError();
                }

                @Override
                public void onAdDismissed() {
                    Log.d(TAG, "nativead onAdDismissed: ");
                    // Starts a replacement preload that is not shown, then reports the close and
                    // clears the cache.
                    loadNativeAd(false);
                    MiAdMgr.onNativeClosed();
                    try {
                        mNativeAd.setValue(null);
                    } catch (Error error) {
                    }
                }

                @Override
                public void onAdShow() {
                    Log.d(TAG, "nativead onAdShow: ");
                }

                @Override
                public void onAdClicked() {
                    Log.d(TAG, "nativead onAdClicked: ");
                    mNativeAd.setValue(null);
                }

                @Override
                public void onAdLoaded() {
                    Log.d(TAG, "nativead onAdLoaded: ");
                }


                @Override
                public void onAdRenderFailed() {
                    // Reports an error but keeps the cached template, so the next show tries the
                    // same ad again.
                    MiAdMgr.onNativeError();
                    Log.d(TAG, "nativead onAdRenderFailed: ");
                }
            });
        }
    }

    /**
     * Unlike the banner and interstitial destroy methods, this one starts no preload.
     */
    public void destroyNativeAd() {
        _app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Destroys the cached template, if any, on the UI thread, and drops it so the next
                // show loads a fresh one.
                MMTemplateAd ad = mNativeAd.getValue();
                if (ad != null) {
                    ad.destroy();
                    mNativeAd.setValue(null);
                }
            }
        });
    }
}
