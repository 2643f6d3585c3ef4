/*
 * Four callbacks a reward dialog implements; VideoRewardListener feeds them from the ad SDK.
 */
package app.reward.ui;

import com.renmetia.android.sdk.bean.AdData;

/**
 * What a reward dialog hears of its video: it played, it ended (complete or not), it is still
 * cooling down, or it failed.
 */
public interface RewardAdListener {

    void onAdOver(boolean isComplete);

    void onAdCooldown();

    void onAdError(String msg);

    void onAdPlay(AdData adData);
}
