/*
 * Serializable item with an amount and a hint. Both are plain strings, stored and returned
 * unchanged, and either is null until its setter runs.
 */
package com.pelrimex.xianqdj.bean;

import java.io.Serializable;

public class JuJiWithdrawalItemBean implements Serializable {
    private String amount;
    private String hint;

    public String getAmount() {
        return amount;
    }

    public String getHint() {
        return hint;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
