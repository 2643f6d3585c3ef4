package com.pelrimex.xianqdj.presenter;

import android.app.Activity;

public class WXWithdrawalPresenter {
    public Activity activity;

    public void activityBack() {
        activity.finish();
    }
}
