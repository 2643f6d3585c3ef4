package com.pelrimex.xianqdj.presenter;

import app.dialog.CloseDialog;

/**
 * CloseDialog's confirm listener: reports the result and closes the withdrawal screen.
 */
public class HBWithdrawalPresenter$2 implements CloseDialog.OnConfirmListener {
    public final HBWithdrawalPresenter this$0;

    public HBWithdrawalPresenter$2(HBWithdrawalPresenter presenter) {
        this.this$0 = presenter;
    }
}
