/*
 * Requests one splash ad through the TTAdNative loader, using the ID in AdConfig.adIdSplash and
 * the full screen size. The mediation slot is set unmuted at half volume. When the ad loads, its
 * view is added to the caller's container, each interaction is forwarded to the caller's
 * SplashAdListener, and a success report is sent with the best eCPM info. An error sends a failure
 * report. A timeout is only forwarded to the listener.
 */
package com.renmetia.android.sdk.admanager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;
import com.renmetia.android.sdk.adcenter.AdConfig;
import com.renmetia.android.sdk.listner.SplashAdListener;
import com.renmetia.android.sdk.utils.AdEcpmUtils;
import com.renmetia.android.sdk.utils.LogUtil;
import com.renmetia.android.sdk.utils.PrintUtil;
import com.renmetia.android.sdk.utils.ReportAdUtils;
import com.renmetia.android.sdk.utils.UIUtils;

public class ADSplashManage {

    public static final String TAG = "XSAd_splashAd#::";
    private static ADSplashManage adManager;
    /**
     * Sent as the last argument of every report made here. It is private and assigned only here,
     * so this class always reports false.
     */
    private boolean is_ipu = false;


    /**
     * The instance is created on first call and reused after that.
     */
    public static ADSplashManage getInstance() {
        if (adManager == null) {
            adManager = new ADSplashManage();
        }
        return adManager;
    }

    public MediationSplashRequestInfo pangleSplashBottom =
            new MediationSplashRequestInfo(
                    "pangle",
                    "YOUR_PANGLE_AD_UNIT_ID",
                    "YOUR_PANGLE_APP_ID",
                    "") {
            };

    /**
     * A null ad adds no view and registers no callbacks.
     */
    private void showSplashAd(TTSplashAd splashAd, ViewGroup splashView, SplashAdListener splashAdListener) {
        if (splashAd != null) {
            splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    LogUtil.i(TAG, "onAdClicked");
                    splashAdListener.onAdClicked();
                }

                @Override
                public void onAdShow(View view, int type) {
                    // Logs the mediation load details at the moment the ad is shown, before
                    // notifying the caller.
                    PrintUtil.printLoadInfo(splashAd.getMediationManager());
                    LogUtil.i(TAG, "onAdShow");
                    splashAdListener.onAdShow();
                }

                @Override
                public void onAdSkip() {
                    LogUtil.i(TAG, "onAdSkip");
                    splashAdListener.onAdSkip();
                }

                @Override
                public void onAdTimeOver() {
                    LogUtil.i(TAG, "onAdTimeOver");
                    splashAdListener.onAdTimeOver();
                }
            });

            // Adds the view to whatever the container already holds. Removing earlier children is
            // left to the caller.
            splashView.addView(splashAd.getSplashView());
        }
    }

    /**
     * AdConfig.initAdID must run first, because the request uses whatever value adIdSplash holds
     * when this is called.
     */
    public void loadSplashAd(Activity activity, ViewGroup splashView, SplashAdListener splashAdListener) {

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        LogUtil.d(TAG, "loadSplashAd:: " + AdConfig.adIdSplash);
        mTTAdNative.loadSplashAd(new AdSlot.Builder()
                .setCodeId(AdConfig.adIdSplash)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(activity), UIUtils.getScreenHeightInPx(activity))
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(false)
                        .setVolume(0.5f)
                        .build())
                .build(), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                splashAdListener.onError();
                LogUtil.i(TAG, "onError code = " + code + " msg = " + message);
                // A failure report carries no eCPM info.
                ReportAdUtils.adReport(activity, AdConfig.AD_REQUEST_FAILED, "splash", null, null, is_ipu);
            }

            @Override
            public void onTimeout() {
                // A timeout is passed to the listener but not reported.
                splashAdListener.onTimeout();
                LogUtil.i(TAG, "onTimeout");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd splashAd) {
                showSplashAd(splashAd, splashView, splashAdListener);
                LogUtil.i(TAG, "onSplashAdLoad");
                MediationSplashManager mediationManager = splashAd.getMediationManager();
                // The eCPM info comes from the mediation manager of the ad that actually loaded.
                ReportAdUtils.adReport(activity, AdConfig.AD_REQUEST_SUCCESS, "splash",
                        AdEcpmUtils.getInstance().getBestGMAdEcpmInfo(mediationManager), null, is_ipu);
            }
        });
    }


}
