/*
 * Links the withdrawal dialog to its amount adapter by holding a fixed reference to the dialog; it
 * stores that reference and has no other state.
 */
package app.core.main.dialog;

import com.pelrimex.xianqdj.adapter.JuJiWithdrawalAdapter;

import app.dialog.JuJiWithdrawalDialog;

/**
 * The amount grid's callback; JuJiWithdrawalAdapter writes the chosen amount into
 * dialog.requiredAmount.
 */
public class WithdrawalAmountCallback implements JuJiWithdrawalAdapter.JuJiWithdrawalCallback {
    public final JuJiWithdrawalDialog dialog;

    public WithdrawalAmountCallback(JuJiWithdrawalDialog dialog) {
        this.dialog = dialog;
    }
}
