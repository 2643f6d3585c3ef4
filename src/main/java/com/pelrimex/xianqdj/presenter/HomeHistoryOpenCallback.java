/*
 * DuanJuFragmentPresenter.showHistory creates one with each new history adapter, and it keeps that
 * presenter for the adapter's use.
 */
package com.pelrimex.xianqdj.presenter;

import com.pelrimex.xianqdj.adapter.HomeHistoryAdapter;

/**
 * The home history row's callback; HomeHistoryAdapter opens the tapped drama through
 * presenter.mContext.
 */
public class HomeHistoryOpenCallback implements HomeHistoryAdapter.HomeHistoryCallback {
    public final DuanJuFragmentPresenter presenter;

    public HomeHistoryOpenCallback(DuanJuFragmentPresenter presenter) {
        this.presenter = presenter;
    }
}
