/*
 * Serializable holder for one captcha configuration: an id, a name, a minute count, a repeat
 * count, a trigger id and a trigger type. Each is read and written through plain getters and
 * setters that do no checks.
 */
package com.lannorex.capychalibrary.bean;

import java.io.Serializable;

public class CaptchaConfigBean implements Serializable {
    /**
     * The int fields default to 0 and ConfigName stays null until set. The field names are
     * capitalized, so they never clash with the lowercase setter parameters.
     */
    private int ConfigID;
    private String ConfigName;
    private int Minutes;
    private int RepeatCounts;
    private int TriggerID;
    private int TriggerType;

    public int getConfigID() {
        return this.ConfigID;
    }

    public String getConfigName() {
        return this.ConfigName;
    }

    public int getMinutes() {
        return this.Minutes;
    }

    public int getRepeatCounts() {
        return this.RepeatCounts;
    }

    public int getTriggerID() {
        return this.TriggerID;
    }

    public int getTriggerType() {
        return this.TriggerType;
    }

    public void setConfigID(int configID) {
        this.ConfigID = configID;
    }

    public void setConfigName(String configName) {
        this.ConfigName = configName;
    }

    public void setMinutes(int minutes) {
        this.Minutes = minutes;
    }

    public void setRepeatCounts(int repeatCounts) {
        this.RepeatCounts = repeatCounts;
    }

    public void setTriggerID(int triggerID) {
        this.TriggerID = triggerID;
    }

    public void setTriggerType(int triggerType) {
        this.TriggerType = triggerType;
    }
}
