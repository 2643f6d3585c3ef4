package com.pelrimex.xianqdj.presenter;

import app.dialog.WithdrawDialog;

/**
 * WithdrawDialog's listener: its confirm goes back through the presenter.
 */
public class WXWithdrawalPresenter$1 implements WithdrawDialog.WithdrawListener {
    public final WXWithdrawalPresenter this$0;

    public WXWithdrawalPresenter$1(WXWithdrawalPresenter presenter) {
        this.this$0 = presenter;
    }
}
