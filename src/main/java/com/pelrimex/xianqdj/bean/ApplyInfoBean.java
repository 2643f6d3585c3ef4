/*
 * Serializable pair of an amount kept as text and an int shortdate. Because shortdate is a
 * primitive, it reads 0 when never set.
 */
package com.pelrimex.xianqdj.bean;

import java.io.Serializable;

public class ApplyInfoBean implements Serializable {
    private String amount;
    private int shortdate;

    public String getAmount() {
        return amount;
    }

    public int getShortdate() {
        return shortdate;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setShortdate(int shortdate) {
        this.shortdate = shortdate;
    }
}
