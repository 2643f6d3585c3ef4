/*
 * Ties WithdrawDialog, which appears after a successful WeChat application, to the
 * WXWithdrawalPresenter whose result it follows.
 */
package com.pelrimex.xianqdj.presenter;

import app.dialog.WithdrawDialog;

/**
 * WithdrawDialog's listener: its confirm goes back through the presenter.
 */
public class WXWithdrawalDoneListener implements WithdrawDialog.WithdrawListener {
    public final WXWithdrawalPresenter presenter;

    public WXWithdrawalDoneListener(WXWithdrawalPresenter presenter) {
        this.presenter = presenter;
    }
}
