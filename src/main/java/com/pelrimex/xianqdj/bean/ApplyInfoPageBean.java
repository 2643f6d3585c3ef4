/*
 * Holds a group of string-valued fields (level, amounts, counts, ratio, limit) plus a list of
 * RatioBean entries. Every value is text, so any arithmetic needs parsing by the caller. Only
 * getLevel does any work: it adjusts the stored level and writes the result back into the field,
 * so later reads and getters see the changed value.
 */
package com.pelrimex.xianqdj.bean;

import java.util.List;

import app.util2.DeviceUtils;

public class ApplyInfoPageBean {
    private String level;
    private String totalAmount;
    private String auditCount;
    private String passAmount;
    private String day_applyNum;
    private String extractAmout;
    private String ratio;
    private String ipu;
    private String IsLimit;

    /**
     * Null until set, and returned as the same list object.
     */
    private List<RatioBean> ratioList;

    public String getAuditCount() {
        return auditCount;
    }

    public String getDay_applyNum() {
        return day_applyNum;
    }

    public String getExtractAmout() {
        return extractAmout;
    }

    public String getIpu() {
        return ipu;
    }

    public String getIsLimit() {
        return IsLimit;
    }

    /** Level is clamped to the range 1..29. */
    public String getLevel() {
        // Calls equals on the field itself, so setLevel must have stored a non-null value before
        // this getter runs. A stored "0" is replaced by "1" and kept.
        if (level.equals("0")) {
            level = "1";
        }
        // If DeviceUtils.toIntSafe reports a value above 29, the field is overwritten. For
        // example, "35" becomes "29". Apart from "0", values that are not above 29, such as "5",
        // pass through unchanged.
        if (DeviceUtils.toIntSafe(level) > 29) {
            level = "29";
        }
        // Example: a stored "0" returns "1", and the field now holds "1" for every later call.
        return level;
    }

    public String getPassAmount() {
        return passAmount;
    }

    public String getRatio() {
        return ratio;
    }

    public List<RatioBean> getRatioList() {
        return ratioList;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setAuditCount(String auditCount) {
        this.auditCount = auditCount;
    }

    public void setDay_applyNum(String day_applyNum) {
        this.day_applyNum = day_applyNum;
    }

    public void setExtractAmout(String extractAmout) {
        this.extractAmout = extractAmout;
    }

    public void setIpu(String ipu) {
        this.ipu = ipu;
    }

    public void setIsLimit(String isLimit) {
        IsLimit = isLimit;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPassAmount(String passAmount) {
        this.passAmount = passAmount;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setRatioList(List<RatioBean> ratioList) {
        this.ratioList = ratioList;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
