/*
 * Writes mediation eCPM details to the log for comparison. printLoadInfo logs the best entry and
 * then each cached entry, and printShowInfo logs the entry currently shown. Every line carries the
 * same tag and the fields formatted by format. A null manager, entry or cache list is skipped
 * instead of being logged.
 */
package com.renmetia.android.sdk.utils;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.List;

/**
 * 打印广告的ecpm信息，对比用
 */
public class PrintUtil {
    private static final String TAG = "XSAd_PrintUtil::";

    /**
     * 打印加载完成后缓存中的广告信息
     */
    public static void printLoadInfo(MediationBaseManager manager) {
        if (manager == null) return;
        MediationAdEcpmInfo best = manager.getBestEcpm();
        if (best != null) {
            LogUtil.d(TAG, "best:: " + format(best));
        }
        List<MediationAdEcpmInfo> cacheList = manager.getCacheList();
        // A null cache list is skipped, while an empty one logs nothing.
        if (cacheList != null) {
            for (MediationAdEcpmInfo info : cacheList) {
                LogUtil.d(TAG, "cache:: " + format(info));
            }
        }
    }

    /**
     * 打印展示中的广告信息
     */
    public static void printShowInfo(MediationBaseManager manager) {
        if (manager == null) return;
        MediationAdEcpmInfo show = manager.getShowEcpm();
        if (show != null) {
            LogUtil.d(TAG, "show:: " + format(show));
        }
    }

    private static String format(MediationAdEcpmInfo info) {
        // Reads each entry's SDK name, slot id, request id and eCPM, in that order.
        return "sdkName=" + info.getSdkName() + ", slotId=" + info.getSlotId()
                + ", requestId=" + info.getRequestId() + ", ecpm=" + info.getEcpm();
    }
}
