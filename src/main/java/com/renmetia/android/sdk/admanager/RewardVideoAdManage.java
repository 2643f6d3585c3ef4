/*
 * Loads, caches and shows one rewarded video ad for a fixed placement through the openadsdk
 * mediation SDK, and forwards its outcomes to an OnAdShowListner and to ReportAdUtils.
 * loadRewardAd always calls initListener first, because loadAd hands rewardVideoLoadAdListener to
 * the SDK and the results come back asynchronously through it. A failed load schedules a retry
 * through handler, and a successful show starts the next load. The mIsLoadedAndShow flag links
 * showRewardAd, which sets it when no ad is ready, to onRewardVideoCached, which shows the ad as
 * soon as it arrives. showRewardedVideo stores the activity, adData and listener that every
 * callback reads, and two SPUtilAd switches replace the real ad with an instant reward or a
 * simulated dialog.
 */
package com.renmetia.android.sdk.admanager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;
import com.renmetia.android.sdk.adcenter.AdConfig;
import com.renmetia.android.sdk.adcenter.AdVideoHelper;
import com.renmetia.android.sdk.bean.AdData;
import com.renmetia.android.sdk.bean.AdEcpmInfo;
import com.renmetia.android.sdk.bean.AdError;
import com.renmetia.android.sdk.dialog.TextWatchAdDialog;
import com.renmetia.android.sdk.listner.IAdVideoService;
import com.renmetia.android.sdk.listner.OnAdShowListner;
import com.renmetia.android.sdk.utils.AdEcpmUtils;
import com.renmetia.android.sdk.utils.LogUtil;
import com.renmetia.android.sdk.utils.PrintUtil;
import com.renmetia.android.sdk.utils.ReportAdUtils;
import com.renmetia.android.sdk.utils.SPUtilAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardVideoAdManage implements IAdVideoService {
    private static final String TAG = "XSAd_reward#::";
    /**
     * Handler message codes: AD_LOAD_SUCCESS cancels any pending retry, and AD_LOAD_FAILED
     * triggers a new load.
     */
    private static final int AD_LOAD_SUCCESS = 1;
    private static final int AD_LOAD_FAILED = 2;

    /**
     * Passed unchanged into every ReportAdUtils.adReport call made here.
     */
    private boolean isIpu;
    /**
     * Counts consecutive load failures, is reset to 0 on a successful load, and picks the retry
     * delay in onError.
     */
    private int loadAdCount = 0; //加载失败次数
    /**
     * Price string of the current ad. "0.0D" is the fallback when no price info exists, and the
     * value is reset to it after each show.
     */
    private String adRewardEcpm = "0.0D";
    private Activity mActivity;
    /**
     * Set by showRewardedVideo. The callbacks fill it in and pass it to the listener.
     */
    private AdData adData;
    private OnAdShowListner listner;
    private String adType;
    private String placementId;
    private TextWatchAdDialog mDialog;
    //标记是否等待加载完成就立刻展示
    private boolean mIsLoadedAndShow = false;

    //穿山甲激励视频实例
    public TTRewardVideoAd mTTRewardVideoAd = null;
    /**
     * Both listeners are created once by initListener and then reused for every load and show.
     */
    private TTAdNative.RewardVideoAdListener rewardVideoLoadAdListener;
    private TTRewardVideoAd.RewardAdInteractionListener mGMRewardedAdListener;

    /**
     * 加载失败后延时重新加载广告，失败3次以后间隔改为3分钟
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-arg Handler delivers messages on the thread whose Looper was current when
            // this object was built.
            switch (msg.what) {
                case AD_LOAD_SUCCESS:
                    // A success arriving while a delayed retry is queued removes that retry, so no
                    // extra load is started.
                    handler.removeMessages(AD_LOAD_FAILED);
                    LogUtil.d(TAG, "handleMessage: AD_LOAD_SUCCESS==");
                    break;
                case AD_LOAD_FAILED:
                    // The retry reuses whatever activity was stored last.
                    loadRewardAd(mActivity);
                    break;
            }
        }
    };

    /**
     * Only stores the configuration. Nothing loads until loadRewardAd or a show call.
     */
    public RewardVideoAdManage(String placementId, String adType, boolean isIpu) {
        this.placementId = placementId;
        this.adType = adType;
        this.isIpu = isIpu;
    }

    //获取假的对话框
    private TextWatchAdDialog getFalseDialog() {
        // No dialog can be built without an Activity. Once built, it is reused while the Activity
        // current at that time stays the current one, and built again for a new one.
        if (mActivity == null) {
            return null;
        }
        if (mDialog == null || mDialog.getOwnerActivity() != mActivity) {
            mDialog = new TextWatchAdDialog(mActivity);
            mDialog.setOwnerActivity(mActivity);
            //设置模拟观看广告切换布局等
            mDialog.setLayoutChange(2);
            //模拟观看广告 监听
            mDialog.setOnListener(new TextWatchAdDialog.OnListener() {
                @Override
                public void OnClickJumpVideo() {
                    // Both buttons grant the reward. Only the jumpAd flag tells a skipped
                    // simulated video from a completed one.
                    adData.setJumpAd(true);
                    if (listner != null) listner.reward(true, adData);
                }

                @Override
                public void OnClickComplete() {
                    adData.setJumpAd(false);
                    if (listner != null) listner.reward(true, adData);
                }

                @Override
                public void OnClickAdLoadFaile() {
                    // The simulated failure always reports the fixed code "10000".
                    if (listner != null) listner.loadAdFail(adData, "10000");
                }
            });
        }
        return mDialog;
    }

    /**
     * Builds the slot request for codeId with muted playback off, half volume and a reward of 3
     * named "金币".
     */
    private void loadAd(String codeId) {
        LogUtil.i(TAG, adType + "__广告加载::" + codeId);
        //设置广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setUserID("rewardTestId")
                .setOrientation(1)
                //聚合广告参数
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("gdt","gdt reward custom data")
                        .setExtraObject("ks","ks reward custom data")
                        //非静音
                        .setMuted(false)
                        //设置本次广告播放时的音量
                        .setVolume(0.5F)
                        //设置本次广告需要奖励的数量
                        .setRewardAmount(3)
                        //设置本次广告需要奖励的名称
                        .setRewardName("金币")
                        .setBidNotify(true)
                        //不使用SurfaceView播放视频
                        .setUseSurfaceView(false)
                        .build())
                .build();
        //创建广告请求对象
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        // Returns at once. Success, failure and caching are delivered later to
        // rewardVideoLoadAdListener.
        mTTAdNative.loadRewardVideoAd(adSlot, rewardVideoLoadAdListener);
    }

    /**
     * 展示广告
     */
    private void showRewardAd() {
        // With a ready ad it plays at once. Otherwise it starts a load and relies on
        // onRewardVideoCached to call back here.
        if (isLoadSuccess()) {
            //GroMore展示激励视频广告
            mTTRewardVideoAd.setRewardAdInteractionListener(mGMRewardedAdListener);
            mTTRewardVideoAd.setRewardPlayAgainInteractionListener(mGMRewardedAdListener);
            mTTRewardVideoAd.showRewardVideoAd(mActivity);

            //打印展示时广告信息
            PrintUtil.printShowInfo(mTTRewardVideoAd.getMediationManager());
        } else {
            //代表广告没有加载成功，加载广告
            initListener();
            loadRewardAd(mActivity);

            //标记：加载成功后就立刻展示（在loadRewardAd之后，它会清除该标记）
            mIsLoadedAndShow = true;
        }
    }

    /**
     * Returns the cached ad's best estimated price, or "0.0D" when no ready ad exists.
     */
    @Override
    public String checkAdStatus() {
        //返回缓存广告的最佳预估价格
        AdEcpmInfo bestGMAdEcpmInfo = getBestGMAdEcpmInfo();
        if (bestGMAdEcpmInfo == null) return "0.0D";
        return bestGMAdEcpmInfo.getPreEcpm();
    }

    /**
     * 获取广告缓存中价格最优的广告信息
     */
    public AdEcpmInfo getBestGMAdEcpmInfo(){
        // Returns null while no ad is stored or the mediation manager is not ready. It also logs
        // the cache details for comparison.
        if (mTTRewardVideoAd == null) return null;
        if (!mTTRewardVideoAd.getMediationManager().isReady()) return null;
        MediationRewardManager mediationManager = mTTRewardVideoAd.getMediationManager();

        //详细数据，打印对比用
        PrintUtil.printLoadInfo(mediationManager);
        return AdEcpmUtils.getInstance().getBestGMAdEcpmInfo(mediationManager);
    }

    /**
     * Builds one map per cached mediation entry with slotId, ecpm and this placementId. The list
     * is empty when nothing is ready or the cache list is null.
     */
    @Override
    public  List<Map<String,Object>> getLoadADDetail() {
        List<Map<String,Object>> adData = new ArrayList<>();
        if (mTTRewardVideoAd == null) return adData;
        if (!mTTRewardVideoAd.getMediationManager().isReady()) return adData;
        List<MediationAdEcpmInfo> cacheList = mTTRewardVideoAd.getMediationManager().getCacheList();
        if (cacheList != null){
            for (MediationAdEcpmInfo e : cacheList){
                Map<String,Object> ad = new HashMap<>();
                ad.put("slotId", e.getSlotId());
                ad.put("ecpm", e.getEcpm());
                ad.put("placementId", placementId);
                adData.add(ad);
            }
        }
        return adData;
    }

    /**
     * Idempotent: after the first call both listeners exist and later calls return here.
     */
    public void initListener() {
        if (rewardVideoLoadAdListener != null) {
            return;
        }
        /*
         *加载激励广告回调
         * */
        rewardVideoLoadAdListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.i(TAG, adType + "__加载失败：" + message);
                AdError error = new AdError(code, message);
                ReportAdUtils.adReport(mActivity, AdConfig.AD_REQUEST_FAILED, adType, null, error, isIpu);

                // When a caller is waiting to show, the failure goes to the listener and the
                // reload is handed to AdVideoHelper, skipping the local retry count. If no
                // activity is stored, it falls through to the local retry instead.
                if (mIsLoadedAndShow) {
                    if (listner != null) listner.loadAdFail(adData, String.valueOf(code));
                    //加载失败 交给AdVideoHelper重新加载
                    if (mActivity != null) {
                        LogUtil.d(TAG, "onRewardVideoLoadFail: loadAdReward");
                        AdVideoHelper.getInstance().loadAdReward(mActivity, AdConfig.AD_REQUEST_FAILED);
                        return;
                    }
                }

                loadAdCount++;
                LogUtil.d(TAG, adType + "__加载失败次数::" + loadAdCount);
                // Example: the 1st and 2nd failures (count 1 and 2) retry after 10 s. From the 3rd
                // (count 3) on, each retry waits 3 minutes until a success resets the count.
                if (loadAdCount < 3) {
                    handler.sendEmptyMessageDelayed(AD_LOAD_FAILED, 10 * 1000);
                }else {
                    handler.sendEmptyMessageDelayed(AD_LOAD_FAILED, 3 * 60 * 1000);
                }
            }

            /**
             * 加载成功回调*/
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Only stores the ad and records its price. Showing waits for onRewardVideoCached.
                mTTRewardVideoAd = ad;
                AdEcpmInfo bestGMAdEcpmInfo = getBestGMAdEcpmInfo();
                adRewardEcpm = bestGMAdEcpmInfo != null? bestGMAdEcpmInfo.getPreEcpm() : "0.0D";
                LogUtil.i(TAG, adType + "__加载成功::" + adRewardEcpm);
                loadAdCount = 0;
                // Cancels a retry that may still be queued from an earlier failure.
                handler.sendEmptyMessage(AD_LOAD_SUCCESS);

                ReportAdUtils.adReport(mActivity, AdConfig.AD_REQUEST_SUCCESS, adType, bestGMAdEcpmInfo, null, isIpu);
            }

            @Override
            public void onRewardVideoCached() {
                LogUtil.i(TAG, "onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                LogUtil.i(TAG, "onRewardVideoCached_show");
                // Replaces the stored ad with the cached instance, so the showRewardAd call below
                // finds it ready.
                mTTRewardVideoAd = rewardVideoAd;
                if (mIsLoadedAndShow) {
                    //标记了加载完成就展示时直接展示
                    showRewardAd();
                }
            }
        };

        /*
         *激励视频展示监听
         * */
        if (mGMRewardedAdListener != null) {
            return;
        }
        mGMRewardedAdListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                LogUtil.i(TAG, "onAdShow");
                // Saves the shown ad's price info in the AdEcpmUtils singleton. The click report
                // in onAdVideoBarClick and the error report in onVideoError read it back from
                // there.
                MediationRewardManager mediationManager = mTTRewardVideoAd.getMediationManager();
                AdEcpmUtils.getInstance().saveShowGMAdEcpmInfo(mediationManager);
                AdEcpmInfo showGMAdEcpmInfo = AdEcpmUtils.getInstance().getShowGMAdEcpmInfo();
                adRewardEcpm = showGMAdEcpmInfo != null? showGMAdEcpmInfo.getPreEcpm() : "0.0D";
                LogUtil.i(TAG, adType + "__广告展示:: " + adRewardEcpm);
                if (listner != null) {
                    // adData is filled only when a listener exists. Fields without price info
                    // become empty strings.
                    adData.setAdSourceId(showGMAdEcpmInfo != null? showGMAdEcpmInfo.getAdNetworkRitId() : "");
                    adData.setType(adType);
                    adData.setEcpm(adRewardEcpm);
                    adData.setSdkName(showGMAdEcpmInfo != null? showGMAdEcpmInfo.getAdNetworkPlatformName() : "");
                    listner.startPlay(adData);
                }
                // Resets the price after it has been passed on, so the next ad starts from the
                // fallback value.
                adRewardEcpm = "0.0D";
                ReportAdUtils.adReport(mActivity, AdConfig.AD_SHOW, adType, showGMAdEcpmInfo, null, isIpu);

                //广告展示后重新加载广告
                if (mActivity != null) {
                    LogUtil.i(TAG, adType + "__展示成功重新加载 ");
                    // The next ad is requested right after a show. loadRewardAd skips the request
                    // while isLoadSuccess() still reports the current ad as ready.
                    loadRewardAd(mActivity);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                LogUtil.i(TAG, "onAdVideoBarClick");
                // Reports the click with the price info saved in onAdShow.
                ReportAdUtils.adReport(mActivity, AdConfig.AD_CLICK, adType, AdEcpmUtils.getInstance().getShowGMAdEcpmInfo(), null, isIpu);
            }

            @Override
            public void onAdClose() {
                LogUtil.i(TAG, "onAdClose");
                // Every close reports reward true to the listener, whatever onRewardArrived
                // received.
                if (listner != null) listner.reward(true, adData);
            }

            /**
             * 视频播放完毕回调
             */
            @Override
            public void onVideoComplete() {
                LogUtil.i(TAG, "onVideoComplete");
            }
            @Override
            public void onVideoError() {
                LogUtil.i(TAG, "onVideoError");
                // The listener is told first. Then the saved show info is refreshed from the
                // current ad and AdVideoHelper is asked to reload.
                if (listner != null) listner.showAdFail();
                //视频播放失败回调
                //展示 ecpm 置空
                if (mTTRewardVideoAd != null) {
                    MediationRewardManager mediationManager = mTTRewardVideoAd.getMediationManager();
                    AdEcpmUtils.getInstance().saveShowGMAdEcpmInfo(mediationManager);
                }
                adRewardEcpm = "0.0D";
                if (mActivity != null) {
                    AdVideoHelper.getInstance().loadAdReward(mActivity, AdConfig.AD_REQUEST_FAILED);
                }
                ReportAdUtils.adReport(mActivity, AdConfig.AD_ERROR, adType, AdEcpmUtils.getInstance().getShowGMAdEcpmInfo(), null, isIpu);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // The catch also covers a null extraInfo, whose getInt call throws a
                // NullPointerException.
                try {
                    //奖励无效且错误码为10111时通知校验
                    if (!isRewardValid && extraInfo.getInt("reward_extra_key_error_code", 0) == 10111) {
                        if (listner != null) listner.onVerify(adData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSkippedVideo() {
                LogUtil.i(TAG, "onSkippedVideo");
            }
        };
    }

    /**
     * 广告是否加载成功
     */
    public boolean isLoadSuccess() {
        // Ready means an ad is stored and its mediation manager reports it is ready to show.
        return mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager().isReady();
    }

    /**
     * 加载广告
     */
    public void loadRewardAd(Activity activity) {
        // The activity stored here is later used for requests, the simulated dialog, reports and
        // handler retries.
        mActivity = activity;
        initListener();

        // A request starts only when no ready ad exists, and it clears the show-after-load flag. A
        // caller that wants that behaviour must set the flag after this call, as showRewardAd
        // does.
        if (!isLoadSuccess()) {
            //标记：加载成功后不立刻展示
            mIsLoadedAndShow = false;

            loadAd(placementId);
            LogUtil.i(TAG, adType + "__开始加载");
        } else {
            LogUtil.i(TAG, adType + "__开始加载_不需要加载");
        }
    }

    @Override
    public void setupAdShowState(boolean loadAndShowState) {
        // Lets the caller set the show-after-load flag directly. A later loadRewardAd that starts
        // a request clears it again.
        mIsLoadedAndShow = loadAndShowState;
    }

    /**
     * 直接进行视频展示
     */
    public void showRewardedVideo(Activity activity, AdData adData, OnAdShowListner listner) {
        // These stay stored after this call and are read by every later SDK and dialog callback.
        this.adData = adData;
        this.listner = listner;
        mActivity = activity;

        //设置模拟不观看广告
        //模拟弹框 开关
        if (SPUtilAd.getAutomateState()) {
            //模拟不观看视频
            adData.setJumpAd(false);
            if (listner != null) listner.reward(true, adData);
        } else if (SPUtilAd.getTestState()) {
            //检测广告是否 显示 如果正在显示就 就不启动
            if (getFalseDialog().isShowing()) return;
            //手动展示模拟广告 Dialog
            getFalseDialog().show();
            //模拟广告 播放时间监听
            listner.startPlay(adData);
        } else {
            // The real ad path, used only when neither switch is on.
            showRewardAd();
        }
    }

    @Override
    public void showVideo(Activity activity, AdData adData, OnAdShowListner listner) {
        // Interface entry point. It behaves exactly like showRewardedVideo.
        showRewardedVideo(activity, adData, listner);
    }

}
