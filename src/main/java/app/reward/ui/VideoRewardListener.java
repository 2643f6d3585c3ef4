/*
 * Adapts the SDK's VideoRewardCallback to RewardAdListener by plain forwarding, with three
 * changes: onAdOver drops the AdData, onAdCD drops the remaining time, and onVerify is not passed
 * on. The listener is fixed at construction.
 */
package app.reward.ui;

import com.renmetia.android.sdk.bean.AdData;
import com.renmetia.android.sdk.listner.VideoRewardCallback;

/**
 * Hands the ad wrapper's callbacks to a RewardAdListener: the cooldown becomes onAdCooldown, and
 * the verify notice needs no answer, since the close that follows it ends the video.
 */
public class VideoRewardListener implements VideoRewardCallback {
    public final RewardAdListener listener;

    public VideoRewardListener(RewardAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdPlay(AdData adData) {
        listener.onAdPlay(adData);
    }

    @Override
    public void onAdOver(boolean state, AdData adData) {
        // The SDK's state flag is handed on as isComplete.
        listener.onAdOver(state);
    }

    @Override
    public void onAdError(String msg) {
        listener.onAdError(msg);
    }

    @Override
    public void onAdCD(long leftTime) {
        // leftTime is not forwarded, so the listener learns only that a cooldown is on.
        listener.onAdCooldown();
    }

    @Override
    public void onVerify(AdData adData) {
    }
}
