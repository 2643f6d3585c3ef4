package com.pelrimex.xianqdj.presenter;

import android.app.Activity;
import android.content.Context;

import app.ui.list.DataView;

public class HBWithdrawalPresenter {
    public DataView view;
    public Activity activity;
    public Context mContext;

    public void attachView(DataView view) {
        this.view = view;
    }

    public void initView(Activity activity, Context context) {
        this.activity = activity;
        this.mContext = context;
    }

    public void activityBack() {
        setResultBack(false);
        activity.finish();
    }

    public void setResultBack(boolean withdrawn) {
        activity.setResult(withdrawn ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    }
}
