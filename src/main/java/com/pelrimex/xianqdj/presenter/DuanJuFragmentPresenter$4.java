package com.pelrimex.xianqdj.presenter;

import com.pelrimex.xianqdj.adapter.HomeHistoryAdapter;

/**
 * The home history row's callback; HomeHistoryAdapter opens the tapped drama through
 * this$0.mContext.
 */
public class DuanJuFragmentPresenter$4 implements HomeHistoryAdapter.HomeHistoryCallback {
    public final DuanJuFragmentPresenter this$0;

    public DuanJuFragmentPresenter$4(DuanJuFragmentPresenter presenter) {
        this.this$0 = presenter;
    }
}
