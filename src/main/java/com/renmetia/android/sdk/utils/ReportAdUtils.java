/*
 * Forwards ad event reports to one process-wide listener. adReport logs the state and type through
 * LogUtil, then passes all arguments on, or drops the report if no listener is set.
 */
package com.renmetia.android.sdk.utils;

import android.content.Context;

import com.renmetia.android.sdk.bean.AdEcpmInfo;
import com.renmetia.android.sdk.bean.AdError;

public class ReportAdUtils {

    private final static String TAG = "XSAd_ReportAdUtils:::";

    private static ReportAdListener mReportAdListener;

    public interface ReportAdListener {
        void onReportAd(Context ctx, int adState, String adTpye, AdEcpmInfo bestGMAdEcpmInfo, AdError mAdError, boolean isAdShow);
    }

    public ReportAdUtils(ReportAdListener mReportAdListener) {
        // Only the first construction that finds the static field empty sets it; later instances
        // don't replace an existing listener.
        if (ReportAdUtils.mReportAdListener == null) {
            ReportAdUtils.mReportAdListener = mReportAdListener;
        }
    }

    /**
     * 埋点上报
     *
     * @param adState            广告在各个时机的状态值
     * @param adType             广告类型
     * @param bestGMAdEcpmInfo   广告ecpm信息
     * @param mAdError           广告加载失败时，错误信息内容
     */
    public static void adReport(Context ctx, int adState, String adType, AdEcpmInfo bestGMAdEcpmInfo, AdError mAdError, boolean isMediationAdImage) {
        LogUtil.i(TAG, "adReport:  adTpye:::" + adType + "        adState:::" + adState);
        if (mReportAdListener != null) {
            // isMediationAdImage arrives at the listener as its isAdShow argument.
            mReportAdListener.onReportAd(ctx, adState, adType, bestGMAdEcpmInfo, mAdError, isMediationAdImage);
        }
    }
}
