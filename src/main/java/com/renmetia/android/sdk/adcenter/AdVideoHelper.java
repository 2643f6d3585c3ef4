/*
 * Chooses which cached video-ad manager to show and preloads managers in response to ad events.
 * Each manager is created lazily from the IDs in AdConfig and kept in a static field, so every
 * caller shares it. A call to onGameStart must come first, because getAdVideoService and
 * getInterstitial return null until mainActivity holds a live activity. The choice compares eCPM
 * values parsed from each manager's status string. The slot-3 counter against ipuOneCount,
 * together with the isLoadFullAd flag, decides which managers take part.
 */
package com.renmetia.android.sdk.adcenter;

import android.app.Activity;
import android.text.TextUtils;

import com.renmetia.android.sdk.admanager.FullVideoAdManage;
import com.renmetia.android.sdk.admanager.RewardVideoAdManage;
import com.renmetia.android.sdk.listner.IAdVideoService;
import com.renmetia.android.sdk.utils.LogUtil;
import com.renmetia.android.sdk.utils.SPUtilAd;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class AdVideoHelper {

    private static final String TAG = "XSAd_manager::";

    /**
     * A weak reference, so once the activity is collected the service getters return null until
     * onGameStart runs again.
     */
    public static WeakReference<Activity> mainActivity = null;
    private static FullVideoAdManage interstitialAdManage;
    private static RewardVideoAdManage rewardVideoAdManage1;
    private static RewardVideoAdManage rewardVideoAdManage2;
    private static RewardVideoAdManage rewardVideoAdManage3;
    private static FullVideoAdManage fullVideoAdManage1;
    private static FullVideoAdManage fullVideoAdManage2;
    private static FullVideoAdManage fullVideoAdManage3;
    private static AdVideoHelper adVideoHelper;
    /**
     * Stays false through the first selection made after the slot-3 limit is reached, which sets
     * it. Full slot 1 then joins both selection and preloading.
     */
    private static boolean isLoadFullAd = false;

    public static FullVideoAdManage getFullVideoAdManage1() {
        if (fullVideoAdManage1 == null) {
            fullVideoAdManage1 = new FullVideoAdManage(AdConfig.adIdFullOne, AdConfig.FULL_VIDEO_ONE, true);
        }
        return fullVideoAdManage1;
    }

    public static FullVideoAdManage getFullVideoAdManage2() {
        if (fullVideoAdManage2 == null) {
            fullVideoAdManage2 = new FullVideoAdManage(AdConfig.adIdFullTwo, AdConfig.FULL_VIDEO_TWO, true);
        }
        return fullVideoAdManage2;
    }

    /**
     * Built from the slot-3 reward ID and key, but run as a full-screen manager. It is used in
     * place of getRewardVideoAdManage3 when adTypeFirst is not XS_AD_APP_ACTIVE.
     */
    public static FullVideoAdManage getFullVideoAdManage3() {
        if (fullVideoAdManage3 == null) {
            fullVideoAdManage3 = new FullVideoAdManage(AdConfig.adIdRewardThree, AdConfig.REWARD_VIDEO_THREE, true);
        }
        return fullVideoAdManage3;
    }

    /**
     * Synchronized creation of the shared helper. The static manager getters below do not
     * synchronize.
     */
    public static synchronized AdVideoHelper getInstance() {
        if (adVideoHelper == null) {
            adVideoHelper = new AdVideoHelper();
        }
        return adVideoHelper;
    }

    public static FullVideoAdManage getInterstitialAdManage() {
        if (interstitialAdManage == null) {
            interstitialAdManage = new FullVideoAdManage(AdConfig.adIdInterstitial, AdConfig.INTERSTITIAL, false);
        }
        return interstitialAdManage;
    }

    public static RewardVideoAdManage getRewardVideoAdManage1() {
        if (rewardVideoAdManage1 == null) {
            rewardVideoAdManage1 = new RewardVideoAdManage(AdConfig.adIdRewardOne, AdConfig.REWARD_VIDEO_ONE, true);
        }
        return rewardVideoAdManage1;
    }

    public static RewardVideoAdManage getRewardVideoAdManage2() {
        if (rewardVideoAdManage2 == null) {
            rewardVideoAdManage2 = new RewardVideoAdManage(AdConfig.adIdRewardTwo, AdConfig.REWARD_VIDEO_TWO, true);
        }
        return rewardVideoAdManage2;
    }

    public static RewardVideoAdManage getRewardVideoAdManage3() {
        if (rewardVideoAdManage3 == null) {
            rewardVideoAdManage3 = new RewardVideoAdManage(AdConfig.adIdRewardThree, AdConfig.REWARD_VIDEO_THREE, true);
        }
        return rewardVideoAdManage3;
    }

    /**
     * Returns null when there is no live activity or when any exception is thrown while choosing.
     * Otherwise it returns the manager whose parsed eCPM wins among the slots allowed at that
     * moment.
     */
    public IAdVideoService getAdVideoService() {
        if (mainActivity == null || mainActivity.get() == null) {
            return null;
        }
        IAdVideoService adVideoService = null;
        try {
            // 如果是审核期--就不走正常的广告选择流程，直接返回第三个广告位
            if (AdConfig.isReview) {
                if (AdConfig.adTypeFirst == AdConfig.XS_AD_APP_ACTIVE) {
                    adVideoService = getRewardVideoAdManage3();
                } else {
                    adVideoService = getFullVideoAdManage3();
                }
                return adVideoService;
            }

            IAdVideoService rewardVideoAdManage1 = getRewardVideoAdManage1();
            double ecpmReward1 = getGetEcpmAndCheckService(rewardVideoAdManage1);
            // Before the limit, only reward slot 1 and slot 3 compete.
            if (SPUtilAd.getReward3AdTimes() < AdConfig.ipuOneCount) {
                double ecpmReward3;
                IAdVideoService rewardVideoAdManage3;
                if (AdConfig.adTypeFirst == AdConfig.XS_AD_APP_ACTIVE) {
                    rewardVideoAdManage3 = getRewardVideoAdManage3();
                } else {
                    rewardVideoAdManage3 = getFullVideoAdManage3();
                }
                ecpmReward3 = getGetEcpmAndCheckService(rewardVideoAdManage3);
                LogUtil.e(TAG, "【激励视频1】" + ecpmReward1 + "    【激励视频3】" + ecpmReward3);
                // Slot 3 wins whenever its eCPM is above zero. For example, slot 3 at 0.5 and slot
                // 1 at 20 returns slot 3. Slot 1 is returned only when slot 3 parses to 0 or less
                // and does not exceed slot 1.
                return (ecpmReward3 > 0 || ecpmReward3 > ecpmReward1) ? rewardVideoAdManage3 : rewardVideoAdManage1;
            }

            // 到此为止，表示ipu已超过
            IAdVideoService rewardVideoAdManage2 = getRewardVideoAdManage2();
            double ecpmReward2 = getGetEcpmAndCheckService(rewardVideoAdManage2);
            if (isLoadFullAd) {
                IAdVideoService fullVideoAdManage1 = getFullVideoAdManage1();
                double ecpmFull1 = getGetEcpmAndCheckService(fullVideoAdManage1);
                LogUtil.e(TAG, "【全屏视频】" + ecpmFull1 + "    【激励视频1】" + ecpmReward1 + "   【激励视频2】" + ecpmReward2);
                // Ties favour reward 1, then reward 2. For example, reward 1 = 3, reward 2 = 5 and
                // full 1 = 5 returns reward 2.
                if (ecpmReward1 >= ecpmReward2 && ecpmReward1 >= ecpmFull1) {
                    return rewardVideoAdManage1;
                } else if (ecpmReward2 >= ecpmReward1 && ecpmReward2 >= ecpmFull1) {
                    return rewardVideoAdManage2;
                } else {
                    return fullVideoAdManage1;
                }
            }
            // The flag is set before returning, so the next call past the limit also weighs full
            // slot 1, and AD_SHOW preloading starts loading it.
            isLoadFullAd = true;
            LogUtil.e(TAG, "【激励视频1】" + ecpmReward1 + "   【激励视频2】" + ecpmReward2);
            // When neither slot has reported an eCPM, both parse to 0 and reward 1 is chosen.
            if (ecpmReward1 >= ecpmReward2) {
                adVideoService = rewardVideoAdManage1;
            } else {
                adVideoService = rewardVideoAdManage2;
            }
        } catch (Exception e) {
            return null;
        }
        return adVideoService;
    }

    public List<Map<String, Object>> getCurrentLoadADData(IAdVideoService adVideoService) {
        List<Map<String, Object>> loadADData = null;
        try {
            // Only NumberFormatException is caught. Any other exception, including a null service,
            // reaches the caller.
            loadADData = adVideoService.getLoadADDetail();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return loadADData;
    }

    /**
     * Parses checkAdStatus() as a number. A null or empty status gives 0. "12.5" gives 12.5. A
     * non-numeric string prints a stack trace and gives 0.
     */
    public double getGetEcpmAndCheckService(IAdVideoService adVideoService) {
        double ecpm = 0;
        try {
            String s = adVideoService.checkAdStatus();
            if (!TextUtils.isEmpty(s)) {
                ecpm = Double.parseDouble(s);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ecpm;
    }

    /**
     * Like getAdVideoService, this needs onGameStart to have stored a live activity first.
     */
    public IAdVideoService getInterstitial() {
        if (mainActivity == null || mainActivity.get() == null) {
            return null;
        }
        return getInterstitialAdManage();
    }

    /**
     * Preloads managers according to the event type. Type values other than the three handled here
     * load nothing.
     */
    public void loadAdReward(Activity activity, int type) {
        LogUtil.d(TAG, "loadAdReward_type:: " + type);
        // 审核中只加载第三个广告位
        if (AdConfig.isReview) {
            // With isReview set, an AD_SHOW event loads nothing. Every other type reloads only
            // slot 3.
            if (type == AdConfig.AD_SHOW) {
                return;
            }
            LogUtil.d(TAG, "loadAdReward_type:: oppo审核中");
            if (AdConfig.adTypeFirst == AdConfig.XS_AD_APP_ACTIVE) {
                getRewardVideoAdManage3().loadRewardAd(activity);
            } else {
                getFullVideoAdManage3().loadFullAd(activity);
            }
            return;
        }

        // These branches mirror the slot rules in getAdVideoService, so each slot that can be
        // chosen is also preloaded.
        switch (type) {
            case AdConfig.AD_REQUEST_SUCCESS:
                getRewardVideoAdManage1().loadRewardAd(activity);
                if (SPUtilAd.getReward3AdTimes() < AdConfig.ipuOneCount) {
                    // AdConfig.adTypeFirst 0是激励视频，其他是全屏
                    if (AdConfig.adTypeFirst == AdConfig.XS_AD_APP_ACTIVE) {
                        getRewardVideoAdManage3().loadRewardAd(activity);
                    } else {
                        getFullVideoAdManage3().loadFullAd(activity);
                    }
                } else {
                    getRewardVideoAdManage2().loadRewardAd(activity);
                }
                break;
            // After a failed request, only reward slot 1 is loaded again.
            case AdConfig.AD_REQUEST_FAILED:
                getRewardVideoAdManage1().loadRewardAd(activity);
                break;
            case AdConfig.AD_SHOW:
                int reward3AdTimes = SPUtilAd.getReward3AdTimes();
                // 达到ipu上限后才加载激励视频2和全屏视频
                if (reward3AdTimes >= AdConfig.ipuOneCount) {
                    getRewardVideoAdManage2().loadRewardAd(activity);
                    if (isLoadFullAd) {
                        getFullVideoAdManage1().loadFullAd(activity);
                    }
                }
                break;
        }
    }


    public void loadInterstitial(Activity activity) {
        getInterstitialAdManage().loadFullAd(activity);
    }

    /**
     * Stores the activity weakly and then runs the request-success preload.
     */
    public void onGameStart(Activity activity) {
        mainActivity = new WeakReference<>(activity);
        loadAdReward(activity, AdConfig.AD_REQUEST_SUCCESS);
    }

}
