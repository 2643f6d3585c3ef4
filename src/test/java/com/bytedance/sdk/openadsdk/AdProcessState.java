package com.bytedance.sdk.openadsdk;

import com.pelrimex.xianqdj.presenter.ADReportPresenter;
import com.renmetia.android.sdk.XSAdSdk;
import com.renmetia.android.sdk.adcenter.AdVideoHelper;
import com.renmetia.android.sdk.utils.ReportAdUtils;

import org.robolectric.util.ReflectionHelpers;

/**
 * Test support: clears what the ad SDK stand-in and the ad wrapper hold for the process
 * (FreshProcessPlugin), as a new process starts with the SDK not started, no ad slots, no last
 * reward play and no ad listener registered.
 */
public final class AdProcessState {

    private AdProcessState() {
    }

    public static void clear() {
        TTAdSdk.sContext = null;
        TTAdSdk.sConfig = null;
        TTAdSdk.sInitSuccess = false;
        // Each name must match a static field of AdVideoHelper exactly, or setStaticField fails
        // when the test runs.
        for (String slot : new String[]{"mainActivity", "rewardVideoAdManage1", "rewardVideoAdManage2",
                "rewardVideoAdManage3", "fullVideoAdManage1", "fullVideoAdManage2", "fullVideoAdManage3",
                "interstitialAdManage"}) {
            ReflectionHelpers.setStaticField(AdVideoHelper.class, slot, null);
        }
        ReflectionHelpers.setStaticField(AdVideoHelper.class, "isLoadFullAd", false);
        // The last reward play time goes back to 0, as in a process that has not shown a rewarded
        // ad.
        ReflectionHelpers.setStaticField(XSAdSdk.class, "lastRewardPlay", 0L);
        XSAdSdk.adIsShowing = false;
        ReflectionHelpers.setStaticField(ReportAdUtils.class, "mReportAdListener", null);
        // Clearing the presenter instance keeps one test's presenter from surviving into the next
        // test.
        ReflectionHelpers.setStaticField(ADReportPresenter.class, "instance", null);
    }
}
