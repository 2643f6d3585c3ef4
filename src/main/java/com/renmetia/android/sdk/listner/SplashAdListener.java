/*
 * Events of a splash ad: click, show, finish, error, timeout and skip, none with arguments.
 */
package com.renmetia.android.sdk.listner;

public interface SplashAdListener {

    /**
     * 广告点击
     */
    void onAdClicked();

    /**
     * 广告展示
     */
    void onAdShow();

    /**
     * 广告展示完毕
     */
    void onAdTimeOver();

    void onError();

    void onTimeout();

    public void onAdSkip();
}
