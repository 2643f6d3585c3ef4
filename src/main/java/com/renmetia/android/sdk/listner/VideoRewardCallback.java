package com.renmetia.android.sdk.listner;

import com.renmetia.android.sdk.bean.AdData;

/**
 * 通过此接口将广告的事件反馈给调用方。
 */
public interface VideoRewardCallback {

    /**
     * 广告开始播放
     * @param adData 当前广告的信息
     */
    void onAdPlay(AdData adData);

    /**
     * 广告播放结束
     *
     * @param state 若为true表示广告播放完成，false不完整
     * @param adData 当前广告的信息
     */
    void onAdOver(boolean state, AdData adData);

    /**
     * 广告加载失败
     * @param msg 广告加载失败消息
     */
    void onAdError(String msg);

    /**
     * 广告cd
     * @param leftTime 广告剩余cd
     */
    void onAdCD(long leftTime);

    /**
     * 校验
     * @param adData 广告的信息
     */
    void onVerify(AdData adData);
}
