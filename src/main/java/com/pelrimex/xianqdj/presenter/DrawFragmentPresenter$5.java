package com.pelrimex.xianqdj.presenter;

import app.dialog.RewardDialog;

/**
 * The gold box dialog's listener: RewardDialog reaches the presenter (its context and its reward
 * request) through this$0.
 */
public class DrawFragmentPresenter$5 implements RewardDialog.RewardListener {
    public final DrawFragmentPresenter this$0;

    public DrawFragmentPresenter$5(DrawFragmentPresenter presenter) {
        this.this$0 = presenter;
    }
}
