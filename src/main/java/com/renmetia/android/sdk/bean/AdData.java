/*
 * Mutable holder for the attributes of one ad: type, action, source id, several flags, a
 * transaction id, the ecpm and the SDK name. It is handed to the show, reward and service
 * interfaces, and toString renders the fields as one line.
 */
package com.renmetia.android.sdk.bean;

public class AdData {
    private String type;
    private String action;
    /**
     * Stays "-1" until setAdSourceId is called, so readers see null here only if null is set
     * explicitly.
     */
    private String adSourceId = "-1";
    private boolean isRedPacket;
    private boolean cdIgnor;
    private String transId;
    /**
     * These boxed Booleans start at false, so their getters return false rather than null unless a
     * setter is given null.
     */
    private Boolean isJumpAd = false;
    private Boolean isAnswerAdVideo = false;
    /**
     * The ecpm is kept as text; the default "0.0D" still parses with Double.parseDouble, which
     * accepts a trailing D suffix.
     */
    private String ecpm = "0.0D";
    /**
     * Starts empty rather than null.
     */
    private String sdkName ="";

    public void setCdIgnor(boolean cdIgnor) {
        this.cdIgnor = cdIgnor;
    }

    public boolean isCdIgnor() {
        return cdIgnor;
    }

    public String getSdkName() {
        return sdkName;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public Boolean getJumpAd() {
        return isJumpAd;
    }

    public void setJumpAd(Boolean jumpAd) {
        isJumpAd = jumpAd;
    }

    public Boolean getAnswerAdVideo() {
        return isAnswerAdVideo;
    }

    public void setAnswerAdVideo(Boolean answerAdVideo) {
        isAnswerAdVideo = answerAdVideo;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public boolean isRedPacket() {
        return isRedPacket;
    }

    public void setRedPacket(boolean redPacket) {
        isRedPacket = redPacket;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    @Override
    public String toString() {
        return "AdData{" +
                "type='" + type + '\'' +
                ", action='" + action + '\'' +
                ", adSourceId='" + adSourceId + '\'' +
                ", isRedPacket=" + isRedPacket +
                ", cdIgnor=" + cdIgnor +
                ", transId='" + transId + '\'' +
                ", isJumpAd=" + isJumpAd +
                ", isAnswerAdVideo=" + isAnswerAdVideo +
                ", ecpm='" + ecpm + '\'' +
                '}';
    }
}
