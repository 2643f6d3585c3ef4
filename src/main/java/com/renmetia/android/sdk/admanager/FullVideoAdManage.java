/*
 * Loads and shows mediated full-screen video ads for one placement, and reports each request, show
 * and click. loadFullAd stores the activity, builds both SDK listeners once, and asks for an ad
 * only when none is ready. A failed load schedules a retry through the handler. A successful load
 * stores the ad and resets the failure count. showFullVideo records the caller's data and listener
 * and then takes one of three paths: an instant reward in automate mode, a dialog in test mode, or
 * a real ad. The activity, ad data, listener and the mIsLoadedAndShow flag are shared by these
 * callbacks, so showFullVideo must set them before any show-related callback fires.
 */
package com.renmetia.android.sdk.admanager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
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

public class FullVideoAdManage implements IAdVideoService {
    private static final String TAG = "XSAd_fullVideo#::";
    private Activity mActivity;
    /**
     * Counts consecutive load failures and picks the retry delay; only a successful load resets it
     * to zero.
     */
    private int loadAdCount = 0;
    /**
     * Pre-ecpm string of the latest loaded or shown ad, with "0.0D" meaning none.
     */
    private String adFullEcpm = "0.0D";
    /**
     * When true, the next cached ad is shown as soon as it arrives, and a load error is passed to
     * the show listener instead of being retried here.
     */
    private boolean mIsLoadedAndShow = false;
    private TTAdNative.FullScreenVideoAdListener mFullLoadAdListener;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullAdListener;
    /**
     * Set by both load callbacks and read by every readiness and ecpm query; it stays null until
     * the first load returns.
     */
    public TTFullScreenVideoAd mFullScreenVideoAd = null;
    private OnAdShowListner listner;
    private AdData adData;
    private String placementId = "";
    private String adType = "full_video";
    private boolean isIpu;
    /**
     * AD_LOAD_SUCCESS cancels any pending retry; AD_LOAD_FAILED starts a new load using the last
     * stored activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AD_LOAD_SUCCESS:
                    handler.removeMessages(AD_LOAD_FAILED);
                    LogUtil.d(TAG, "handleMessage: AD_LOAD_SUCCESS==");
                    break;
                case AD_LOAD_FAILED:
                    loadFullAd(mActivity);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Message codes for the handler above: a success removes any queued AD_LOAD_FAILED retry.
     */
    private static final int AD_LOAD_SUCCESS = 1;

    private static final int AD_LOAD_FAILED = 2;

    /**
     * placementId is used as the code id of every load request and is copied into each entry of
     * getLoadADDetail.
     */
    public FullVideoAdManage(String placementId, String adType, boolean isIpu) {
        this.placementId = placementId;
        this.adType = adType;
        this.isIpu = isIpu;
    }

    private TextWatchAdDialog mDialog;

    /**
     * Bound to the current activity, and built again when the activity changes; returns null while
     * no activity has been stored.
     */
    private TextWatchAdDialog getFalseDialog() {
        if (mActivity == null) {
            return null;
        }
        if (mDialog == null || mDialog.getOwnerActivity() != mActivity) {
            mDialog = new TextWatchAdDialog(mActivity);
            mDialog.setOwnerActivity(mActivity);
            mDialog.setLayoutChange(1);
            mDialog.setOnListener(new TextWatchAdDialog.OnListener() {
                @Override
                public void OnClickComplete() {
                    adData.setJumpAd(false);
                    if (listner != null) {
                        listner.reward(true, adData);
                    }
                }

                @Override
                public void OnClickJumpVideo() {
                    adData.setJumpAd(true);
                    if (listner != null) {
                        listner.reward(true, adData);
                    }
                }

                @Override
                public void OnClickAdLoadFaile() {
                    if (listner != null) {
                        listner.loadAdFail(adData, "10000");
                    }
                }
            });
        }
        return mDialog;
    }


    /**
     * Builds the slot with fixed user, orientation and reward settings. The result arrives
     * asynchronously in mFullLoadAdListener, so initListener must run first; loadFullAd and
     * showFullAd both ensure this.
     */
    private void loadAd(String placementID) {
        LogUtil.i(TAG, adType + "__开始加载" + placementID);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementID)
                .setUserID("user123")
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("gdt", "gdt custom data")
                        .setMuted(false)
                        .setVolume(0.5f)
                        .setRewardName("金币")
                        .setRewardAmount(3)
                        .setBidNotify(true)
                        .build())
                .build();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = ttAdManager.createAdNative(mActivity);
        mTTAdNative.loadFullScreenVideoAd(adSlot, mFullLoadAdListener);
    }


    /**
     * Shows an ad the mediation manager reports ready; otherwise it starts a fresh load and the ad
     * shows once it has loaded.
     */
    private void showFullAd() {
        // Ready means an ad object exists and its mediation manager reports isReady, so a stored
        // but expired or used ad falls through to a new load.
        if (isLoadSuccess()) {
            // 设置广告交互监听回调
            mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullAdListener);
            // The interaction listener is attached just before showing, so onAdShow and onAdClose
            // reach the listener given to showFullVideo.
            mFullScreenVideoAd.showFullScreenVideoAd(mActivity);
            PrintUtil.printShowInfo(mFullScreenVideoAd.getMediationManager());
        } else {
            initListener();
            loadFullAd(mActivity);
            // Set after loadFullAd, which clears it, so the ad shows once it loads.
            mIsLoadedAndShow = true;
        }
    }

    @Override
    public void showVideo(Activity activity, AdData data, OnAdShowListner listner) {
        showFullVideo(activity, data, listner);
    }

    @Override
    public String checkAdStatus() {
        // Returns the pre-ecpm of the best cached ad as a string, or "0.0D" when no ready ad
        // exists.
        AdEcpmInfo adEcpmInfo = getBestGMAdEcpmInfo();
        if (adEcpmInfo == null) {
            return "0.0D";
        } else {
            return adEcpmInfo.getPreEcpm();
        }
    }

    public AdEcpmInfo getBestGMAdEcpmInfo() {
        // Both checks return null instead of querying an ad that is missing or not ready; callers
        // treat null as "0.0D".
        if (mFullScreenVideoAd == null) {
            return null;
        }
        if (!mFullScreenVideoAd.getMediationManager().isReady()) {
            return null;
        }
        MediationFullScreenManager fullScreenManager = mFullScreenVideoAd.getMediationManager();
        PrintUtil.printLoadInfo(fullScreenManager);
        return AdEcpmUtils.getInstance().getBestGMAdEcpmInfo(fullScreenManager);
    }

    @Override
    public List<Map<String, Object>> getLoadADDetail() {
        // Each cached mediation entry becomes one map with slotId, ecpm and this manager's
        // placementId. The list is empty when no ad is ready or the cache is null.
        List<Map<String, Object>> infoList = new ArrayList<>();
        if (mFullScreenVideoAd == null) {
            return infoList;
        }
        if (!mFullScreenVideoAd.getMediationManager().isReady()) {
            return infoList;
        }

        MediationFullScreenManager fullScreenManager = mFullScreenVideoAd.getMediationManager();
        List<MediationAdEcpmInfo> cacheList = fullScreenManager.getCacheList();
        if (cacheList != null) {
            for (MediationAdEcpmInfo info : cacheList) {
                Map<String, Object> item = new HashMap<>();
                item.put("slotId", info.getSlotId());
                item.put("ecpm", info.getEcpm());
                item.put("placementId", placementId);
                infoList.add(item);
            }
        }
        return infoList;
    }

    @Override
    public void setupAdShowState(boolean isLoadAndShow) {
        mIsLoadedAndShow = isLoadAndShow;
    }

    public void initListener() {
        // Each listener is built only on the first call, so repeated loads and shows reuse the
        // same callbacks and the state they read.
        if (mFullLoadAdListener == null) {
            mFullLoadAdListener = new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtil.i(TAG, adType + "__加载失败::" + message);

                    AdError adError = new AdError(code, message);
                    ReportAdUtils.adReport(mActivity, AdConfig.AD_REQUEST_FAILED, adType, null, adError, isIpu);

                    // While a show is pending and an activity is stored, the error goes to the
                    // listener and loading is handed to AdVideoHelper, and no retry is scheduled
                    // here. With no activity it falls through to the retry below.
                    if (mIsLoadedAndShow) {
                        if (listner != null) {
                            listner.loadAdFail(adData, String.valueOf(code));
                        }
                        if (mActivity != null) {
                            LogUtil.d(TAG, "onfullVideoLoadFail: loadAdFull");
                            AdVideoHelper.getInstance().loadAdReward(mActivity, AdConfig.AD_REQUEST_FAILED);
                            return;
                        }
                    }
                    loadAdCount++;
                    LogUtil.d(TAG, adType + "__加载失败次数::" + loadAdCount);
                    // Failures one and two retry after 10 seconds and every later one after 3
                    // minutes. Because the count resets only on success, a long outage keeps the
                    // 3-minute pace.
                    if (loadAdCount < 3) {
                        handler.sendEmptyMessageDelayed(AD_LOAD_FAILED, 10 * 1000);
                    } else {
                        handler.sendEmptyMessageDelayed(AD_LOAD_FAILED, 3 * 60 * 1000);
                    }
                }

                @Override
                public void onFullScreenVideoCached() {
                    LogUtil.i(TAG, "onFullScreenVideoCached");
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                    LogUtil.i(TAG, "onFullScreenVideoCached_show");
                    mFullScreenVideoAd = ad;
                    // The ad is shown here only when showFullAd or setupAdShowState asked for it;
                    // otherwise it waits until the next showFullVideo.
                    if (mIsLoadedAndShow) {
                        showFullAd();
                    }
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    mFullScreenVideoAd = ad;
                    // The ecpm is read right after the ad is stored, because getBestGMAdEcpmInfo
                    // returns null while mFullScreenVideoAd is null or not ready.
                    AdEcpmInfo adEcpmInfo = getBestGMAdEcpmInfo();
                    adFullEcpm = adEcpmInfo != null ? adEcpmInfo.getPreEcpm() : "0.0D";
                    LogUtil.i(TAG, adType + "__加载成功:: " + adFullEcpm);

                    loadAdCount = 0;
                    // Cancels any retry still queued from earlier failures.
                    handler.sendEmptyMessage(AD_LOAD_SUCCESS);

                    ReportAdUtils.adReport(mActivity, AdConfig.AD_REQUEST_SUCCESS, adType, adEcpmInfo, null, isIpu);
                }
            };
        }

        if (mFullAdListener == null) {
            mFullAdListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    LogUtil.i(TAG, "onAdShow");
                    MediationFullScreenManager fullScreenManager = mFullScreenVideoAd.getMediationManager();

                    // The shown ad's ecpm details are saved first so getShowGMAdEcpmInfo here and
                    // in onAdVideoBarClick describes the ad actually on screen.
                    AdEcpmUtils.getInstance().saveShowGMAdEcpmInfo(fullScreenManager);
                    AdEcpmInfo adEcpmInfo = AdEcpmUtils.getInstance().getShowGMAdEcpmInfo();
                    adFullEcpm = adEcpmInfo != null ? adEcpmInfo.getPreEcpm() : "0.0D";
                    LogUtil.i(TAG, adType + "__广告展示:: " + adFullEcpm);
                    if (listner != null) {
                        adData.setAdSourceId(adEcpmInfo != null ? adEcpmInfo.getAdNetworkRitId() : "");
                        adData.setType(adType);
                        adData.setEcpm(adFullEcpm);
                        adData.setSdkName(adEcpmInfo != null ? adEcpmInfo.getAdNetworkPlatformName() : "");
                        listner.startPlay(adData);
                    }
                    // Cleared after the listener has received the value, so a stale ecpm is not
                    // carried to the next show.
                    adFullEcpm = "0.0D";
                    ReportAdUtils.adReport(mActivity, AdConfig.AD_SHOW, adType, adEcpmInfo, null, isIpu);

                    if (mActivity != null) {
                        LogUtil.i(TAG, adType + "__展示成功重新加载 ");
                        // Requests the next ad right away so one can be ready for the following
                        // show; loadFullAd skips the request if the manager still reports ready.
                        loadFullAd(mActivity);
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    LogUtil.i(TAG, "onAdVideoBarClick");
                    ReportAdUtils.adReport(mActivity, AdConfig.AD_CLICK, adType, AdEcpmUtils.getInstance().getShowGMAdEcpmInfo(), null, isIpu);
                }

                @Override
                public void onAdClose() {
                    LogUtil.i(TAG, "onAdClose");
                    if (listner != null) {
                        // Closing the ad always counts as rewarded here, whether the video
                        // finished or was skipped.
                        listner.reward(true, adData);
                    }
                }

                @Override
                public void onVideoComplete() {
                    LogUtil.i(TAG, "onVideoComplete");
                }

                @Override
                public void onSkippedVideo() {
                    LogUtil.i(TAG, "onSkippedVideo");
                }
            };
        }
    }

    public boolean isLoadSuccess() {
        if (mFullScreenVideoAd == null) {
            return false;
        }
        return mFullScreenVideoAd.getMediationManager().isReady();
    }

    public void loadFullAd(Activity context) {
        // The stored activity is reused by handler retries, reports and the dialog, so each load
        // replaces it with the latest one.
        mActivity = context;
        initListener();
        if (!isLoadSuccess()) {
            // A fresh request clears any pending show; showFullAd sets the flag again after this
            // call when it wants the ad shown.
            mIsLoadedAndShow = false;
            loadAd(placementId);
        } else {
            LogUtil.i(TAG, adType + "__开始加载_不需要加载");
        }
    }

    public void showFullVideo(Activity context, AdData adData, OnAdShowListner listner) {
        // Data and listener are stored before any path runs because the dialog and ad callbacks
        // read these fields and not the parameters.
        this.adData = adData;
        this.listner = listner;
        mActivity = context;
        // In automate mode no ad is shown: the reward is granted at once with jumpAd false.
        if (SPUtilAd.getAutomateState()) {
            adData.setJumpAd(false);
            if (listner != null) {
                listner.reward(true, adData);
            }
            return;
        }
        if (SPUtilAd.getTestState()) {
            // getFalseDialog keeps one dialog per activity, so both calls return the same instance
            // and a dialog already showing is not opened again.
            if (getFalseDialog().isShowing()) {
                return;
            }
            getFalseDialog().show();
            listner.startPlay(adData);
        } else {
            showFullAd();
        }

    }
}
