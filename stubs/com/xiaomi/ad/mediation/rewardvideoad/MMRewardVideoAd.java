// Stand-in for a Xiaomi reward video: a placeholder over the whole activity that "plays" for
// VIDEO_MILLIS and grants its reward only when it has played that long.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.Placeholder;

public class MMRewardVideoAd {

    public static final long VIDEO_MILLIS = 15000;

    private RewardVideoAdInteractionListener listener;
    private boolean complete;
    private final Runnable playEnd = new Runnable() {
        @Override
        public void run() {
            complete = true;
            listener.onAdVideoComplete(MMRewardVideoAd.this);
            listener.onAdReward(MMRewardVideoAd.this, new MMAdReward());
        }
    };

    MMRewardVideoAd() {
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final MMRewardVideoAd ad = this;
        Placeholder.show(activity.findViewById(android.R.id.content), Placeholder.fill(),
                "Reward video", 0xFFE65100, "Close",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked(ad);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Placeholder.cancel(playEnd);
                        if (!complete) listener.onAdVideoSkipped(ad);
                        listener.onAdClosed(ad);
                    }
                });
        listener.onAdShown(this);
        Placeholder.later(playEnd, VIDEO_MILLIS);
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);
    }
}
