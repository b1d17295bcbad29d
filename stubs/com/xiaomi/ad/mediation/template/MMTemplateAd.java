// Stand-in for a Xiaomi native template ad: a placeholder in the template container.
package com.xiaomi.ad.mediation.template;

import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.Placeholder;

/**
 * Rendering never fails here, so onError and onAdRenderFailed go uncalled, whereas the Xiaomi SDK
 * renders real ad content.
 */
public class MMTemplateAd {

    private final MMAdConfig config;
    private View view;

    MMTemplateAd(MMAdConfig config) {
        this.config = config;
    }

    public void showAd(final TemplateAdInteractionListener listener) {
        destroy();
        view = Placeholder.show(config.container, Placeholder.fill(), "Native ad", 0xFF2E7D32, "Close",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdDismissed();
                    }
                });
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public void destroy() {
        Placeholder.remove(view);
        view = null;
    }

    public interface TemplateAdInteractionListener {
        void onError(MMAdError error);

        void onAdDismissed();

        void onAdShow();

        void onAdClicked();

        void onAdLoaded();

        void onAdRenderFailed();
    }
}
