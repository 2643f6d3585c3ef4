/*
 * One application log entry: amount, status, time and note. All are strings with no parsing or
 * checks, so each is null until its setter runs. ApplyExtractCashLogBean holds a list of these.
 */
package com.pelrimex.xianqdj.bean;

public class ApplyLogBean {
    private String amount;
    private String applyStatus;
    private String applyTime;
    private String note;

    public String getAmount() {
        return amount;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getNote() {
        return note;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
