/*
 * Callbacks for one ad show attempt; all but showAdFail carry the AdData, and reward also reports
 * completion.
 */
package com.renmetia.android.sdk.listner;

import com.renmetia.android.sdk.bean.AdData;

/**
 * 广告展示监听
 */
public interface OnAdShowListner {

    void loadAdFail(AdData adData, String errorCode);

    void startPlay(AdData adData);

    void adShow(AdData adData);

    void showAdFail();

    void reward(boolean isCompleted, AdData adData);

    void timeout(AdData adData);

    void onVerify(AdData adData);
}
