// Stand-in for the Xiaomi ad SDK's banner loader: no ad service here.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.Placeholder;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {

    private final String adId;

    public MMAdBanner(Context context, String adId) {
        this.adId = adId;
    }

    public void load(final MMAdConfig config, final BannerAdListener listener) {
        Placeholder.later(new Runnable() {
            @Override
            public void run() {
                MMAdError error = Placeholder.noAd(adId);
                if (error != null) listener.onBannerAdLoadError(error);
                else listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config)));
            }
        }, 0);
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }
}
