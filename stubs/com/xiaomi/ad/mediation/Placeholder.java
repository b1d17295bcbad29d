// Part of the Xiaomi ad SDK stand-in, not of the SDK: answers come later on the main thread, as
// from the network, and each ad shows as a plain coloured box with its label and one control.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Placeholder {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void later(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void cancel(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

    /** The error a load answers with when its ad id is empty, or null when an ad fills it. */
    public static MMAdError noAd(String adId) {
        if (!TextUtils.isEmpty(adId)) return null;
        MMAdError error = new MMAdError(-1);
        error.errorMessage = "empty ad id";
        return error;
    }

    /**
     * Adds the placeholder to parent. The label clicks the ad; the control is its close or skip
     * button, which takes the placeholder away before onControl runs.
     */
    public static View show(ViewGroup parent, ViewGroup.LayoutParams params, String label, int color,
                            String control, View.OnClickListener onAd, final View.OnClickListener onControl) {
        Context context = parent.getContext();
        final LinearLayout box = new LinearLayout(context);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(color);
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        text.setOnClickListener(onAd);
        box.addView(text);
        Button button = new Button(context);
        button.setText(control);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(box);
                onControl.onClick(v);
            }
        });
        box.addView(button);
        parent.addView(box, params);
        return box;
    }

    /** Layout params that fill the parent. */
    public static ViewGroup.LayoutParams fill() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static void remove(View view) {
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}
