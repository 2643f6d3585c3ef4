/*
 * Holds process-wide ad settings in static fields: slot keys, the ad ID stored for each key, event
 * codes used when loading and reporting, and the switches that steer which slot AdVideoHelper
 * picks. initAdID and initIPU write these values, and getAdID and the ad managers read them.
 */
package com.renmetia.android.sdk.adcenter;

import com.renmetia.android.sdk.utils.LogUtil;

public class AdConfig {

    private static final String TAG = "XSAd_AdID";
    public static final String SPLASH = "splash";
    public static final String INTERSTITIAL = "interstitial";
    public static final String REWARD_VIDEO_ONE = "reward_video";
    public static final String REWARD_VIDEO_TWO = "reward_video2";
    public static final String REWARD_VIDEO_THREE = "reward_video3";
    public static final String FULL_VIDEO_ONE = "full_video";
    public static final String FULL_VIDEO_TWO = "full_video2";
    /**
     * These stay empty until initAdID runs. AdVideoHelper passes an ID into a manager only when it
     * first creates that manager, so a later initAdID call does not reach managers that already
     * exist.
     */
    public static String adIdSplash = "";
    public static String adIdInterstitial = "";
    public static String adIdRewardOne = "";
    public static String adIdRewardTwo = "";
    public static String adIdRewardThree = "";
    public static String adIdFullOne = "";
    public static String adIdFullTwo = "";
    /**
     * AD_REQUEST_SUCCESS, AD_REQUEST_FAILED and AD_SHOW pick a branch in
     * AdVideoHelper.loadAdReward and go out with reports. XS_AD_APP_ACTIVE is also the adTypeFirst
     * value that makes slot 3 a reward video.
     */
    public static final int XS_AD_APP_ACTIVE = 0;
    public static final int AD_ERROR = -1;
    public static final int AD_REQUEST_SUCCESS = 1;
    public static final int AD_REQUEST_FAILED = 2;
    public static final int AD_SHOW = 3;
    public static final int AD_CLICK = 4;
    public static boolean isReview = false;

    // 0 是激励视频，其他是全屏视频
    public static int adTypeFirst = 0;
    /**
     * Compared with SPUtilAd.getReward3AdTimes(). While that count is below this value, slot 3
     * competes with reward slot 1. At or above it, reward slot 2, and later full slot 1, take its
     * place.
     */
    public static int ipuOneCount = 0;

    /**
     * Matches the key exactly and returns the stored ID. An unknown key returns an empty string,
     * and a null key throws NullPointerException from key.equals.
     */
    public static String getAdID(String key) {
        if (key.equals(FULL_VIDEO_ONE)) {
            return adIdFullOne;
        }
        if (key.equals(REWARD_VIDEO_ONE)) {
            return adIdRewardOne;
        }
        if (key.equals(REWARD_VIDEO_TWO)) {
            return adIdRewardTwo;
        }
        if (key.equals(REWARD_VIDEO_THREE)) {
            return adIdRewardThree;
        }
        if (key.equals(FULL_VIDEO_TWO)) {
            return adIdFullTwo;
        }
        if (key.equals(INTERSTITIAL)) {
            return adIdInterstitial;
        }
        if (key.equals(SPLASH)) {
            return adIdSplash;
        }
        return "";
    }

    public static void initAdID(int adTypeFirst, String adIdSplash, String adIdInterstitial, String adIdRewardOne,
                                String adIdRewardTwo, String adIdRewardThree, String adIdFullOne, String adIdFullTwo) {
        LogUtil.d(TAG, "initAdID: ");
        AdConfig.adIdSplash = adIdSplash;
        AdConfig.adIdInterstitial = adIdInterstitial;
        AdConfig.adIdRewardOne = adIdRewardOne;
        AdConfig.adIdRewardTwo = adIdRewardTwo;
        AdConfig.adIdRewardThree = adIdRewardThree;
        AdConfig.adIdFullOne = adIdFullOne;
        AdConfig.adIdFullTwo = adIdFullTwo;
        AdConfig.adTypeFirst = adTypeFirst;
    }

    /**
     * When isReview is true, AdVideoHelper serves and loads only the slot-3 manager.
     */
    public static void initIPU(int ipuOne, boolean isReview) {
        LogUtil.d(TAG, "ipu1 == " + ipuOne);
        ipuOneCount = ipuOne;
        AdConfig.isReview = isReview;
    }
}
