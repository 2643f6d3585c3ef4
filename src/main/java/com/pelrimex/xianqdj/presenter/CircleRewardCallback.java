package com.pelrimex.xianqdj.presenter;

import app.dialog.CircleRewardDialog;

/**
 * The spin dialog's callback: CircleRewardDialog reaches the presenter (its context and its
 * reward request) through presenter.
 */
public class CircleRewardCallback implements CircleRewardDialog.Callback {
    public final DrawFragmentPresenter presenter;

    public CircleRewardCallback(DrawFragmentPresenter presenter) {
        this.presenter = presenter;
    }
}
