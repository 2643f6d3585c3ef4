/*
 * A new one is made for every hot row adapter in HotDramaCallback.onSuccess, and it holds that
 * callback rather than the presenter itself.
 */
package com.pelrimex.xianqdj.presenter;

import com.pelrimex.xianqdj.adapter.HotRecommendAdapter;

/**
 * The hot row's callback; HotRecommendAdapter opens the tapped drama through
 * hotDramaCallback.presenter.mContext.
 */
public class HotRecommendOpenCallback implements HotRecommendAdapter.HotRecommendCallback {
    public final HotDramaCallback hotDramaCallback;

    public HotRecommendOpenCallback(HotDramaCallback hotDramaCallback) {
        this.hotDramaCallback = hotDramaCallback;
    }
}
