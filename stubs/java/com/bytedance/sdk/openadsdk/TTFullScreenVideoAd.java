// Stand-in for the ad SDK (not served by any registry): a loaded full-screen video. Showing it
// plays through show, complete and close on its interaction listener.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener extends AdScreen.Listener {
        void onSkippedVideo();
    }

    private final AtomicBoolean shown = new AtomicBoolean(false);
    private final MediationFullScreenManager mediationManager;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(List<MediationAdEcpmInfo> bids) {
        mediationManager = new MediationFullScreenManager(bids, shown);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationFullScreenManager getMediationManager() {
        return mediationManager;
    }

    public void showFullScreenVideoAd(Activity activity) {
        shown.set(true);
        AdScreen.play(activity, "全屏视频广告", listener, null);
    }
}
