package com.pelrimex.xianqdj.bean;

import java.io.Serializable;

/**
 * One withdrawal amount option, read from JSON such as {"amount":"0.3","num":1}: the amount in
 * yuan as text, and how many times a day it may be withdrawn.
 */
public class ApplyAmountConfig implements Serializable {
    private String amount;
    private int num;

    public String getAmount() {
        return amount;
    }

    public int getNum() {
        return num;
    }
}
