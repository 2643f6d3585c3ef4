// Stand-in for the ad SDK (not served by any registry): a loaded splash ad. Its view, once on
// screen, reports show, then time over after SPLASH_MS; a tap on it reports a click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class TTSplashAd {
    /** How long the stand-in's splash stays before its time is over. */
    static final long SPLASH_MS = 3000;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final AtomicBoolean shown = new AtomicBoolean(false);
    private final Context context;
    private final MediationSplashManager mediationManager;
    private AdInteractionListener listener;
    private TextView splashView;

    TTSplashAd(Context context, List<MediationAdEcpmInfo> bids) {
        this.context = context;
        mediationManager = new MediationSplashManager(bids, shown);
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationSplashManager getMediationManager() {
        return mediationManager;
    }

    /**
     * The view has no skip control, so onAdSkip is never called in this stub; the real splash
     * offers a skip and reports it.
     */
    public View getSplashView() {
        if (splashView == null) {
            splashView = new TextView(context);
            splashView.setText("开屏广告");
            splashView.setGravity(Gravity.CENTER);
            splashView.setBackgroundColor(Color.DKGRAY);
            splashView.setTextColor(Color.WHITE);
            splashView.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(v, 1);
            });
            splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (shown.getAndSet(true)) return;
                    Handler main = new Handler(Looper.getMainLooper());
                    main.post(() -> {
                        if (listener != null) listener.onAdShow(v, 1);
                    });
                    main.postDelayed(() -> {
                        if (listener != null) listener.onAdTimeOver();
                    }, SPLASH_MS);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return splashView;
    }
}
