// Stand-in for a Xiaomi banner ad: a placeholder in the banner container.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.Placeholder;

public class MMBannerAd {

    private final MMAdConfig config;
    private View view;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(final AdBannerActionListener listener) {
        destroy();
        view = Placeholder.show(config.container, new ViewGroup.LayoutParams(config.viewWidth, config.viewHeight), "Banner ad", 0xFF1565C0, "Close",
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
        listener.onAdShow();
    }

    public void destroy() {
        Placeholder.remove(view);
        view = null;
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
