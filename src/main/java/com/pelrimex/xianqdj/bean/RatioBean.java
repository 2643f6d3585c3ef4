/*
 * One ratio entry with an app code, a minimum level, a maximum level, a ratio and a use level, all
 * kept as strings. ApplyInfoPageBean carries a list of these. Nothing here parses the values or
 * checks that MinLevel is not above MaxLevel, so callers comparing levels must convert the text
 * first.
 */
package com.pelrimex.xianqdj.bean;

public class RatioBean {
    private String AppCode;
    private String MinLevel;
    private String MaxLevel;
    private String Ratio;
    private String useLevel;

    public String getAppCode() {
        return AppCode;
    }

    public String getMaxLevel() {
        return MaxLevel;
    }

    public String getMinLevel() {
        return MinLevel;
    }

    public String getRatio() {
        return Ratio;
    }

    public String getUseLevel() {
        return useLevel;
    }

    public void setAppCode(String appCode) {
        AppCode = appCode;
    }

    public void setMaxLevel(String maxLevel) {
        MaxLevel = maxLevel;
    }

    public void setMinLevel(String minLevel) {
        MinLevel = minLevel;
    }

    public void setRatio(String ratio) {
        Ratio = ratio;
    }

    public void setUseLevel(String useLevel) {
        this.useLevel = useLevel;
    }
}
