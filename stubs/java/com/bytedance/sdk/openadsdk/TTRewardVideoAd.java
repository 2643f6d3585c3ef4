// Stand-in for the ad SDK (not served by any registry): a loaded reward video. Showing it plays
// through show, complete, reward verify/arrived and close on its interaction listener.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener extends AdScreen.Listener {
        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private final AtomicBoolean shown = new AtomicBoolean(false);
    private final MediationRewardManager mediationManager;
    private final int rewardAmount;
    private final String rewardName;
    private RewardAdInteractionListener listener;
    private RewardAdInteractionListener playAgainListener;

    TTRewardVideoAd(AdSlot slot, List<MediationAdEcpmInfo> bids) {
        mediationManager = new MediationRewardManager(bids, shown);
        rewardAmount = slot.getMediationAdSlot() != null ? slot.getMediationAdSlot().getRewardAmount() : 0;
        rewardName = slot.getMediationAdSlot() != null ? slot.getMediationAdSlot().getRewardName() : "";
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Kept for the "watch another" offer, which the stand-in never makes. */
    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
        this.playAgainListener = listener;
    }

    public MediationRewardManager getMediationManager() {
        return mediationManager;
    }

    public void showRewardVideoAd(Activity activity) {
        shown.set(true);
        final RewardAdInteractionListener l = listener;
        AdScreen.play(activity, "激励视频广告", l, () -> {
            // The reward is always granted here with error code 0, while the real SDK can report a
            // failed verification.
            l.onRewardVerify(true, rewardAmount, rewardName, 0, "");
            l.onRewardArrived(true, 0, new Bundle());
        });
    }
}
