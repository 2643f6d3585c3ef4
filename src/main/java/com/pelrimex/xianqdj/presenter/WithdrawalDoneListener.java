/*
 * Keeps the withdrawal presenter handed in at construction, so CloseDialog's confirm callback can
 * reach it when the withdrawal result is confirmed.
 */
package com.pelrimex.xianqdj.presenter;

import app.dialog.CloseDialog;

/**
 * CloseDialog's confirm listener: reports the result and closes the withdrawal screen.
 */
public class WithdrawalDoneListener implements CloseDialog.OnConfirmListener {
    public final HBWithdrawalPresenter presenter;

    public WithdrawalDoneListener(HBWithdrawalPresenter presenter) {
        this.presenter = presenter;
    }
}
