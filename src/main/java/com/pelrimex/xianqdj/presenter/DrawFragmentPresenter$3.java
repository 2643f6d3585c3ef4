package com.pelrimex.xianqdj.presenter;

import app.dialog.CircleRewardDialog;

/**
 * The spin dialog's callback: CircleRewardDialog reaches the presenter (its context and its
 * reward request) through this$0.
 */
public class DrawFragmentPresenter$3 implements CircleRewardDialog.Callback {
    public final DrawFragmentPresenter this$0;

    public DrawFragmentPresenter$3(DrawFragmentPresenter presenter) {
        this.this$0 = presenter;
    }
}
