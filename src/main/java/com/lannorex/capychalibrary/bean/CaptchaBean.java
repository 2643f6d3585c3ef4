/*
 * Serializable holder for one captcha's type, detail text and trigger type. The detail text starts
 * as an empty string rather than null, and the trigger type starts at 2 until a setter changes it.
 */
package com.lannorex.capychalibrary.bean;

import java.io.Serializable;

public class CaptchaBean implements Serializable {
private int captchaType;

private String detailInfo = "";

private int triggerType = 2;

public int getCaptchaType() {
return captchaType;
}

public String getDetailInfo() {
return detailInfo;
}

public int getTriggerType() {
return triggerType;
}

public void setCaptchaType(int captchaType) {
this.captchaType = captchaType;
}

public void setDetailInfo(String detailInfo) {
this.detailInfo = detailInfo;
}

public void setTriggerType(int triggerType) {
this.triggerType = triggerType;
}
}
