/*
 * Made afresh by DrawFragmentPresenter.showRewardDialog for each gold box dialog; it carries only
 * that presenter for the dialog's use.
 */
package com.pelrimex.xianqdj.presenter;

import app.dialog.RewardDialog;

/**
 * The gold box dialog's listener: RewardDialog reaches the presenter (its context and its reward
 * request) through presenter.
 */
public class GoldBoxRewardListener implements RewardDialog.RewardListener {
    public final DrawFragmentPresenter presenter;

    public GoldBoxRewardListener(DrawFragmentPresenter presenter) {
        this.presenter = presenter;
    }
}
