package app.core.main.dialog;

import com.pelrimex.xianqdj.adapter.JuJiWithdrawalAdapter;

import app.dialog.JuJiWithdrawalDialog;

/**
 * The amount grid's callback; JuJiWithdrawalAdapter writes the chosen amount into
 * this$0.requiredAmount.
 */
public class WithdrawalDialog$1 implements JuJiWithdrawalAdapter.JuJiWithdrawalCallback {
    public final JuJiWithdrawalDialog this$0;

    public WithdrawalDialog$1(JuJiWithdrawalDialog dialog) {
        this.this$0 = dialog;
    }
}
