/*
 * Holds a fixed table of seven reward stages, each with an int type code and decimal values kept
 * as strings that the getters return unparsed. Each stage's lower limit sits 0.01 above the
 * previous stage's upper limit, so the ranges run 0 to 130, then 130.01 to 330, and so on up to
 * 99999999, with no gap or overlap.
 */
package com.pelrimex.xianqdj.config;

public enum CircleRewardConfig {
    Stage1(0, "0", "130", "500", "1.5", "20", "30", "2"),
    Stage2(0, "130.01", "330", "500", "1.5", "20", "30", "2"),
    Stage3(0, "330.01", "460", "50", "0.5", "10", "15", "2"),
    Stage4(0, "460.01", "480", "8", "0.08", "8", "12", "2"),
    Stage5(0, "480.01", "490", "8", "0.05", "10", "15", "2"),
    /**
     * The type 1 and type 2 stages leave curve value and minimum reward as empty strings. Parsing
     * those with Double.parseDouble or new BigDecimal throws NumberFormatException, so callers
     * must check for empty first.
     */
    Stage6(1, "490.01", "500", "", "", "3", "20", "1"),
    Stage7(2, "500.01", "99999999", "", "", "10", "10", "3");

    /**
     * The fields are private, set once by the constructor and have no setters, so each constant's
     * values stay fixed for the life of the process.
     */
    private int type;
    private String lower_limit;
    private String upper_limit;
    private String curve_value;
    private String minimum_reward;
    private String minimum_random;
    private String maximum_random;
    private String ad_double;

    CircleRewardConfig(int type, String lower_limit, String upper_limit, String curve_value, String minimum_reward, String minimum_random, String maximum_random, String ad_double) {
        this.type = type;
        this.lower_limit = lower_limit;
        this.upper_limit = upper_limit;
        this.curve_value = curve_value;
        this.minimum_reward = minimum_reward;
        this.minimum_random = minimum_random;
        this.maximum_random = maximum_random;
        this.ad_double = ad_double;
    }

    public String getAd_double() {
        return ad_double;
    }

    public String getCurve_value() {
        return curve_value;
    }

    public String getLower_limit() {
        return lower_limit;
    }

    public String getMaximum_random() {
        return maximum_random;
    }

    public String getMinimum_random() {
        return minimum_random;
    }

    public String getMinimum_reward() {
        return minimum_reward;
    }

    public int getType() {
        return type;
    }

    public String getUpper_limit() {
        return upper_limit;
    }
}
