/*
 * Shows rewarded, full-screen and interstitial ads through services obtained from AdVideoHelper,
 * and relays their events to a VideoRewardCallback. showAd(AdData, callback) first checks the
 * reward cooldown, then sends interstitials to showInterstitial and every other type to the
 * service-based showAd. That method wraps the service's events in an AdShowListener, which starts
 * a 10-second timeout when built and cancels it on play, verify, reward or failure. Static state
 * shared across calls records whether an ad is playing and when the last rewarded video paid out.
 */
package com.renmetia.android.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.RelativeLayout;

import com.renmetia.android.sdk.adcenter.AdConfig;
import com.renmetia.android.sdk.adcenter.AdVideoHelper;
import com.renmetia.android.sdk.bean.AdData;
import com.renmetia.android.sdk.listner.IAdVideoService;
import com.renmetia.android.sdk.listner.OnAdShowListner;
import com.renmetia.android.sdk.listner.VideoRewardCallback;
import com.renmetia.android.sdk.utils.LogUtil;
import com.renmetia.android.sdk.utils.SPUtilAd;
import com.renmetia.android.sdk.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * Sdk对外开放的
 */
public class XSAdSdk {
    private static final String TAG = Constant.TAG_PRE + "XSAd_sdk::";
    //加载错误
    public static final String LOADING_ERROR = "2005";
    //重试
    public static final String LOADING_ERROR_RELOAD = "2008";

    /**
     * Set true when playback starts and a callback is present. Reset to false on load failure,
     * show failure or timeout; a reward does not reset it.
     */
    public static boolean adIsShowing = false; //是否是广告展示中
    public static WeakReference<RelativeLayout> adContainer; //广告容器

    /**
     * Elapsed-realtime milliseconds, stamped when a reward_video type reports a reward. Starts at
     * 0 and is read by checkAdCD.
     */
    private static long lastRewardPlay; //上一次的视频播放时间

    /*错误码不是加载错误或重试时返回true*/
    public static boolean isMindError(String errorCode) {
        return !(LOADING_ERROR.equals(errorCode) || LOADING_ERROR_RELOAD.equals(errorCode));
    }

    /*检验广告间隔时间*/
    private static boolean checkAdCD(AdData mVideoType, VideoRewardCallback callback) {
        // Any exception thrown inside, such as from a null type, is swallowed and the ad is
        // allowed to show.
        try {
            if (mVideoType.isCdIgnor()) {
                return true;
            }
            if (mVideoType.getType().contains("reward_video")) {
                long current = SystemClock.elapsedRealtime();
                // The stored time minus now, divided by 1000, truncates toward zero, so 1500 ms
                // gives 1 and anything under 1000 ms gives 0, which lets the ad show. onAdCD fires
                // only for a positive result, and the show is then stopped.
                long distance = lastRewardPlay - current;
                long left = distance / 1000;
                if (left > 0) {
                    callback.onAdCD(left);
                    return false;
                }
            }
        } catch (Exception ignored) {

        }
        return true;
    }

    /**
     * 显示广告
     */
    public static void showAd(final AdData mAdData, final VideoRewardCallback mCallback) {

        // When the cooldown blocks, onAdCD has already been sent, so no error callback follows.
        if (!checkAdCD(mAdData, mCallback)) return;

        /*华为渠道的调试模式下不展示插屏*/
        if ("interstitial".equals(mAdData.getType())) {
            // Interstitials take their own service path and return afterwards, so they never reach
            // the general video service below.
            String channel = Utils.getUmChannel(XSAdApp.mApplication);
            if (channel.equals("huawei") && Utils.isDebugMode(XSAdApp.mApplication)) {
                mCallback.onAdError("插屏");
            } else {
                showInterstitial(mAdData, mCallback);
            }
            return;
        }
        // A null service means nothing is available, so an error is reported instead of calling
        // showVideo.
        IAdVideoService mAdVideoService = AdVideoHelper.getInstance().getAdVideoService();
        if (mAdVideoService == null) {
            mCallback.onAdError("广告对象为空");
            return;
        }
        showAd(mAdData, mCallback, mAdVideoService);
    }


    /**
     * 显示插屏广告
     */
    public static void showInterstitial(final AdData mAdData, final VideoRewardCallback mCallback) {
        // Uses the interstitial service rather than the video service, then shares the same event
        // handling.
        IAdVideoService mAdVideoService = AdVideoHelper.getInstance().getInterstitial();
        if (mAdVideoService == null) {
            mCallback.onAdError("广告对象为空");
            return;
        }

        showAd(mAdData, mCallback, mAdVideoService);
    }

    /**
     * 展示广告效果
     */
    public static void showAd(final AdData adData, final VideoRewardCallback callback, final IAdVideoService service) {
        try {
            // AdVideoHelper.mainActivity is read at call time. Anything showVideo throws
            // synchronously lands in the outer catch and is reported as a parse failure.
            service.showVideo(AdVideoHelper.mainActivity.get(), adData, new AdShowListener(adData) {
                @Override
                public void loadAdFail(AdData data, String errorCode) {
                    // Calling super lets the base class cancel the pending timeout for real
                    // errors. For 2005 or 2008 the timer stays armed and nothing is forwarded, so
                    // such a load either recovers or ends as a timeout.
                    super.loadAdFail(data, errorCode);
                    try {
                        if (isMindError(errorCode)) {
                            if (callback != null) {
                                adIsShowing = false;
                                callback.onAdError(adData.getType() + "广告-加载失败");
                                LogUtil.d(TAG, "loadAdFail:: " + adData.getType());
                            }
                        }
                    } catch (Exception ignored) {

                    }

                }

                @Override
                public void showAdFail() {
                    super.showAdFail();
                    try {
                        if (callback != null) {
                            adIsShowing = false;
                            callback.onAdError(adData.getType() + "广告-展示失败");
                            LogUtil.d(TAG, "showAdFail:: " + adData.getType());
                        }
                    } catch (Exception ignored) {
                    }

                }

                @Override
                public void timeout(AdData data) {
                    super.timeout(data);
                    try {
                        if (callback != null) {
                            adIsShowing = false;
                            callback.onAdError(adData.getType() + "广告-超时");
                            LogUtil.d(TAG, "timeout:: " + adData.getType());
                        }
                        // Unlike the failure paths, a timeout also resets the service's show
                        // state.
                        service.setupAdShowState(false);
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void startPlay(AdData data) {
                    super.startPlay(data);
                    try {
                        if (callback != null) {
                            adIsShowing = true;
                            // Only reward_video3 starts are counted in shared preferences.
                            if (adData.getType().equals("reward_video3")) {
                                SPUtilAd.addReward3AdTimes();
                            }

                            //开始播放后重新加载广告
                            if (!adData.getType().equals("full_video2")) {
                                // The next rewarded ad is preloaded as soon as this one plays,
                                // except for full_video2.
                                AdVideoHelper.getInstance().loadAdReward(AdVideoHelper.mainActivity.get(), AdConfig.AD_SHOW);
                            }
                            // onAdPlay runs only after adIsShowing is set and the reload is
                            // requested.
                            callback.onAdPlay(data);
                            LogUtil.d(TAG, "startPlay:: " + adData.getType());
                        }
                    } catch (Exception ignored) {

                    }
                }

                @Override
                public void onVerify(AdData adData) {
                    super.onVerify(adData);
                    if (callback != null) {
                        LogUtil.d(TAG, "onVerify:: ");
                        callback.onVerify(adData);
                    }
                }

                @Override
                public void reward(boolean isCompleted, AdData data) {
                    super.reward(isCompleted, data);
                    try {
                        // Every type containing reward_video records the time, as checkAdCD
                        // matches them, so reward_video3 does too.
                        if (adData.getType().contains("reward_video")) {
                            /*记录展示时间*/
                            lastRewardPlay = SystemClock.elapsedRealtime();
                        }
                        if (callback != null) {
                            LogUtil.d(TAG, "reward:: " + adData.getType());
                            // The cooldown stamp above is written even when callback is null; the
                            // callback receives the completed flag as reported.
                            callback.onAdOver(isCompleted, data);
                        }
                    } catch (Exception ignored) {

                    }
                }
            });
        } catch (Exception e) {
            try {
                // The inner try guards a null callback, in which case the failure is dropped
                // silently.
                callback.onAdError(adData.getType() + "广告-解析失败");
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 广告显示，防止卡顿
     */
    public static class AdShowListener implements OnAdShowListner {
        /**
         * Bound to the main looper, so the timeout runs on the UI thread whichever thread built
         * the listener.
         */
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        public AdShowListener(AdData adData) {
            // The timer starts in the constructor, and showAd builds the listener as an argument
            // to showVideo. The 10 seconds therefore count from just before showVideo is called.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    timeout(adData);
                }
            }, 10 * 1000);  //防止广告超时10秒
        }


        /**
         * Showing alone does not cancel the timer; only a play, a result or a failure does.
         */
        @Override
        public void adShow(AdData adData) {

        }

        @Override
        public void startPlay(AdData adData) {
            // Passing null clears every pending post on this handler, and the only thing posted to
            // it is the timeout.
            mHandler.removeCallbacksAndMessages(null);
        }

        @Override
        public void showAdFail() {
            mHandler.removeCallbacksAndMessages(null);
        }

        @Override
        public void loadAdFail(AdData data, String errorCode) {
            // The transient codes 2005 and 2008 leave the timer armed, so a stalled retry still
            // times out.
            if (XSAdSdk.isMindError(errorCode)) {
                mHandler.removeCallbacksAndMessages(null);
            }
        }

        @Override
        public void onVerify(AdData adData) {
            mHandler.removeCallbacksAndMessages(null);
        }

        @Override
        public void reward(boolean isCompleted, AdData data) {
            mHandler.removeCallbacksAndMessages(null);
        }


        @Override
        public void timeout(AdData adData) {

        }
    }

    /**
     * Returns null rather than an empty list when there is no video service. Only the video
     * service is queried, not the interstitial one.
     */
    public static List<Map<String, Object>> getCurrentLoadADData() {
        IAdVideoService mAdVideoService = AdVideoHelper.getInstance().getAdVideoService();
        if (mAdVideoService == null) {
            return null;
        }
        return AdVideoHelper.getInstance().getCurrentLoadADData(mAdVideoService);
    }

    /**
     * Falls back to the string "0" when there is no service. Otherwise the value from
     * getGetEcpmAndCheckService is converted to a string.
     */
    public static String getCurrentLoadMaxEcpm() {
        IAdVideoService mAdVideoService = AdVideoHelper.getInstance().getAdVideoService();
        if (mAdVideoService == null) {
            return "0";
        }
        return String.valueOf(AdVideoHelper.getInstance().getGetEcpmAndCheckService(mAdVideoService));
    }
}
