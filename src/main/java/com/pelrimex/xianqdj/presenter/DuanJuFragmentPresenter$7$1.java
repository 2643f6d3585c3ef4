package com.pelrimex.xianqdj.presenter;

import com.pelrimex.xianqdj.adapter.HotRecommendAdapter;

/**
 * The hot row's callback; HotRecommendAdapter opens the tapped drama through
 * this$1.this$0.mContext.
 */
public class DuanJuFragmentPresenter$7$1 implements HotRecommendAdapter.HotRecommendCallback {
    public final DuanJuFragmentPresenter$7 this$1;

    public DuanJuFragmentPresenter$7$1(DuanJuFragmentPresenter$7 outer) {
        this.this$1 = outer;
    }
}
