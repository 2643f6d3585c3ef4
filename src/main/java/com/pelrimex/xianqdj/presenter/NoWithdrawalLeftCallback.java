/*
 * Ties FinishDialog, which appears when no amount option has a withdrawal left today, to the
 * HBWithdrawalPresenter that showed it.
 */
package com.pelrimex.xianqdj.presenter;

import app.dialog.FinishDialog;

/**
 * FinishDialog's callback: reports the result and closes the withdrawal screen.
 */
public class NoWithdrawalLeftCallback implements FinishDialog.Callback {
    public final HBWithdrawalPresenter presenter;

    public NoWithdrawalLeftCallback(HBWithdrawalPresenter presenter) {
        this.presenter = presenter;
    }
}
