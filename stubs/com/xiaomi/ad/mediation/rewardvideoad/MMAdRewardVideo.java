// Stand-in for the Xiaomi ad SDK's reward video loader: no ad service here.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.Placeholder;

public class MMAdRewardVideo {

    private final String adId;

    public MMAdRewardVideo(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final RewardVideoAdListener listener) {
        Placeholder.later(new Runnable() {
            @Override
            public void run() {
                MMAdError error = Placeholder.noAd(adId);
                if (error != null) listener.onRewardVideoAdLoadError(error);
                else listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
            }
        }, 0);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
