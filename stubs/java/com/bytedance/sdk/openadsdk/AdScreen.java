// Stand-in for the ad SDK (not served by any registry): the screen a shown video ad plays on.
// It shows a plain full-screen page with an ad bar the user may tap, "plays" for VIDEO_MS, then
// reports the end and closes itself. No real ad is fetched or shown.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AdScreen {
    /** How long the stand-in's video plays before it ends and closes. */
    static final long VIDEO_MS = 5000;

    /** What both video ads tell their interaction listeners, which extend this. */
    interface Listener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();
    }

    private AdScreen() {
    }

    /** Plays on activity and tells listener (may be null); afterComplete runs after its onVideoComplete. */
    static void play(final Activity activity, final String title, final Listener listener, final Runnable afterComplete) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            LinearLayout page = new LinearLayout(activity);
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER);
            page.setBackgroundColor(Color.BLACK);
            TextView label = new TextView(activity);
            label.setText(title);
            label.setTextColor(Color.WHITE);
            TextView bar = new TextView(activity);
            bar.setText("查看详情");
            bar.setTextColor(Color.BLACK);
            bar.setBackgroundColor(Color.WHITE);
            bar.setOnClickListener(v -> {
                if (listener != null) listener.onAdVideoBarClick();
            });
            page.addView(label);
            page.addView(bar);
            dialog.setContentView(page);
            // The page cannot be closed with back and has no skip control, so onSkippedVideo is
            // never called here, whereas the real SDK lets the user skip and reports it.
            dialog.setCancelable(false);
            dialog.show();
            if (listener != null) listener.onAdShow();
            main.postDelayed(() -> {
                if (listener != null) {
                    listener.onVideoComplete();
                    if (afterComplete != null) afterComplete.run();
                }
                dialog.dismiss();
                if (listener != null) listener.onAdClose();
            }, VIDEO_MS);
        });
    }
}
