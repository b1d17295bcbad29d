// Stand-in for the Xiaomi ad SDK's splash ad: a placeholder in the splash container with a Skip
// control, dismissed by itself after COUNTDOWN_MILLIS.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.Placeholder;

/**
 * The activity passed to the constructor and onCreate do nothing here, and no ad is requested over
 * the network, unlike the Xiaomi ad SDK, which fetches its splash ad from its ad service.
 */
public class MMAdSplash {

    public static final long COUNTDOWN_MILLIS = 5000;

    private final String adId;

    public MMAdSplash(Activity activity, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
        Placeholder.later(new Runnable() {
            @Override
            public void run() {
                MMAdError error = Placeholder.noAd(adId);
                if (error != null) {
                    listener.onError(error);
                    return;
                }
                final View[] view = new View[1];
                final Runnable end = new Runnable() {
                    @Override
                    public void run() {
                        Placeholder.remove(view[0]);
                        listener.onAdDismissed();
                    }
                };
                view[0] = Placeholder.show(config.container, Placeholder.fill(), "Splash ad", 0xFF00695C, "Skip",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onAdClicked();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Placeholder.cancel(end);
                                listener.onAdSkip();
                            }
                        });
                listener.onAdShow();
                Placeholder.later(end, COUNTDOWN_MILLIS);
            }
        }, 0);
    }

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdSkip();

        void onError(MMAdError error);

        void onAdClicked();

        void onAdDismissed();
    }
}
