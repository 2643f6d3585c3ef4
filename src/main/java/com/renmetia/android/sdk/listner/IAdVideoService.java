package com.renmetia.android.sdk.listner;

import android.app.Activity;

import com.renmetia.android.sdk.bean.AdData;

import java.util.List;
import java.util.Map;

/**
 * 广告视频服务接口
 */
public interface IAdVideoService {

    /**
     * 检查广告状态
     */
    public String checkAdStatus();

    /**
     * 设置广告显示状态
     */
    public void setupAdShowState(boolean state);

    /**
     * 显示广告视频，结果通过{@link OnAdShowListner}回调
     */
    public void showVideo(Activity context, AdData adData, OnAdShowListner onAdShowListner);

    /**
     * 获取广告加载详情
     */
    List<Map<String, Object>> getLoadADDetail();
}
