/*
 * Stores the DataView given to attachView and the Context given to initView and does no loading of
 * its own; both fields are null until those calls.
 */
package com.pelrimex.xianqdj.presenter;

import android.content.Context;

import app.ui.list.DataView;

/**
 * 主页P层: holds the main screen's view and context. The pages themselves (theatre, personal
 * center) load their own data.
 */
public class MainActivityPresenter {

    public DataView view;

    public Context mContext;

    public void attachView(DataView view) {
        this.view = view;
    }

    public void initView(Context context) {
        this.mContext = context;
    }
}
