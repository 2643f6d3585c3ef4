package com.pelrimex.xianqdj.presenter;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.renmetia.android.sdk.bean.AdEcpmInfo;
import com.renmetia.android.sdk.bean.AdError;
import com.renmetia.android.sdk.utils.ReportAdUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告上报: the one listener of ReportAdUtils. Each ad event (state 1 loaded, 2 load failed,
 * 3 shown, 4 clicked, -1 video error) goes to AppLog as an "ad_report" event with the ad's type,
 * price and network, or its error.
 */
public class ADReportPresenter implements ReportAdUtils.ReportAdListener {

    private static ADReportPresenter instance;

    public static synchronized ADReportPresenter getInstance() {
        if (instance == null) {
            instance = new ADReportPresenter();
        }
        return instance;
    }

    private ADReportPresenter() {
        // 注册为广告事件的监听
        new ReportAdUtils(this);
    }

    @Override
    public void onReportAd(Context ctx, int adState, String adType, AdEcpmInfo bestGMAdEcpmInfo, AdError mAdError, boolean isAdShow) {
        try {
            JSONObject params = new JSONObject();
            params.put("ad_state", adState);
            params.put("ad_type", adType);
            params.put("is_ipu", isAdShow);
            if (bestGMAdEcpmInfo != null) {
                params.put("ecpm", bestGMAdEcpmInfo.getPreEcpm());
                params.put("sdk_name", bestGMAdEcpmInfo.getAdNetworkPlatformName());
                params.put("rit_id", bestGMAdEcpmInfo.getAdNetworkRitId());
                params.put("request_id", bestGMAdEcpmInfo.getRequestId());
            }
            if (mAdError != null) {
                params.put("error_code", mAdError.getCode());
                params.put("error_msg", mAdError.getMessage());
            }
            AppLog.onEventV3("ad_report", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
