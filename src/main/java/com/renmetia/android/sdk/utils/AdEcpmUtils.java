/*
 * Lazily created single instance that copies ecpm data from a mediation manager into AdEcpmInfo.
 * The best-bid value is built fresh on each call, while the shown ad's value is stored by
 * saveShowGMAdEcpmInfo and read later with getShowGMAdEcpmInfo, so a save must come first or the
 * getter returns null.
 */
package com.renmetia.android.sdk.utils;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.renmetia.android.sdk.bean.AdEcpmInfo;

public class AdEcpmUtils {

    private static AdEcpmUtils adEcpmUtils;

    public static AdEcpmUtils getInstance() {
        if (adEcpmUtils == null) {
            adEcpmUtils = new AdEcpmUtils();
        }
        return adEcpmUtils;
    }

    /**
     * 获取竞价排序之后最优的ecpm信息，无信息时返回null。
     */
    public AdEcpmInfo getBestGMAdEcpmInfo(MediationBaseManager baseManager){
        // SDK name maps to platform name and slot id to network rit id; null is returned when
        // either the manager or its best ecpm is null.
        if (baseManager != null){
            MediationAdEcpmInfo mediationAdEcpmInfo = baseManager.getBestEcpm();
            if (mediationAdEcpmInfo != null){
                AdEcpmInfo adEcpmInfo = new AdEcpmInfo(
                        mediationAdEcpmInfo.getSdkName(),
                        mediationAdEcpmInfo.getSlotId(),
                        mediationAdEcpmInfo.getRequestId(),
                        mediationAdEcpmInfo.getEcpm()
                );
                return adEcpmInfo;
            }
        }
        return null;
    }

    /**
     * Holds the last saved shown-ad info; a save with a null manager or a null show ecpm keeps the
     * previous value.
     */
    private AdEcpmInfo adEcpmInfo;

    /**
     * 获取最近一次保存的展示广告的ecpm信息。
     */
    public AdEcpmInfo getShowGMAdEcpmInfo() {
        return adEcpmInfo;
    }

    public void saveShowGMAdEcpmInfo(MediationBaseManager baseManager) {
        if(baseManager != null){
            MediationAdEcpmInfo mediationAdEcpmInfo = baseManager.getShowEcpm();
            if (mediationAdEcpmInfo != null){
                adEcpmInfo = new AdEcpmInfo(
                        mediationAdEcpmInfo.getSdkName(),
                        mediationAdEcpmInfo.getSlotId(),
                        mediationAdEcpmInfo.getRequestId(),
                        mediationAdEcpmInfo.getEcpm()
                );
            }
        }
    }
}
