package com.pelrimex.xianqdj.presenter;

import app.dialog.FinishDialog;

/**
 * FinishDialog's callback: reports the result and closes the withdrawal screen.
 */
public class HBWithdrawalPresenter$5 implements FinishDialog.Callback {
    public final HBWithdrawalPresenter this$0;

    public HBWithdrawalPresenter$5(HBWithdrawalPresenter presenter) {
        this.this$0 = presenter;
    }
}
