// Stand-in for the Xiaomi ad SDK's full-screen interstitial loader: no ad service here.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.Placeholder;

public class MMAdFullScreenInterstitial {

    private final String adId;

    public MMAdFullScreenInterstitial(Context context, String adId) {
        this.adId = adId;
    }

    public void load(MMAdConfig config, final FullScreenInterstitialAdListener listener) {
        Placeholder.later(new Runnable() {
            @Override
            public void run() {
                MMAdError error = Placeholder.noAd(adId);
                if (error != null) listener.onFullScreenInterstitialAdLoadError(error);
                else listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd());
            }
        }, 0);
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
