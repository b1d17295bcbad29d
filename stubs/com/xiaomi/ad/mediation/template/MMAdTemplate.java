// Stand-in for the Xiaomi ad SDK's native template loader: no ad service here.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.Placeholder;

import java.util.Collections;
import java.util.List;

/**
 * The context is ignored and nothing is fetched, unlike the Xiaomi SDK, which requests ads from
 * its service.
 */
public class MMAdTemplate {

    private final String adId;

    public MMAdTemplate(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final TemplateAdListener listener) {
        Placeholder.later(new Runnable() {
            @Override
            public void run() {
                MMAdError error = Placeholder.noAd(adId);
                if (error != null) listener.onTemplateAdLoadError(error);
                else listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config)));
            }
        }, 0);
    }

    public interface TemplateAdListener {
        void onTemplateAdLoadError(MMAdError error);

        void onTemplateAdLoaded(List<MMTemplateAd> ads);
    }
}
