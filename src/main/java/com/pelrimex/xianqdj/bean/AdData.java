/*
 * Mutable holder for one ad's attributes: id, type, source, action, transaction id and several
 * flags. The boxed Boolean flags start as FALSE and adSourceId starts as "-1". The other strings
 * start null and the primitive flags start false.
 */
package com.pelrimex.xianqdj.bean;

/**
 * 简介 广告实体
 *
 **/
public class AdData {
    private boolean cdIgnor;
    private String id;
    /**
     * Boxed, so it is given an explicit FALSE. setJumpAd can still store null, and unboxing a null
     * result from getJumpAd would throw NullPointerException.
     */
    private Boolean isJumpAd = Boolean.FALSE;
    private boolean isRedPacket;
    private String source;
    private String transId;
    private String type;
    private String action;
    /**
     * Same rule as isJumpAd: FALSE by default, but setAnswerAdVideo accepts null.
     */
    private Boolean isAnswerAdVideo = Boolean.FALSE;
    /**
     * Starts as the string "-1", not null, so a caller always gets a value even when no source id
     * was set.
     */
    private String adSourceId="-1";

    public String getAction() {
        return action;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    /**
     * Returns Boolean, not boolean, so check for null before unboxing if a setter may have stored
     * null.
     */
    public Boolean getAnswerAdVideo() {
        return isAnswerAdVideo;
    }

    public String getId() {
        return id;
    }

    public Boolean getJumpAd() {
        return isJumpAd;
    }

    public String getSource() {
        return source;
    }

    public String getTransId() {
        return transId;
    }

    public String getType() {
        return type;
    }

    public boolean isCdIgnor() {
        return cdIgnor;
    }

    public boolean isRedPacket() {
        return isRedPacket;
    }


    public void setAction(String action) {
        this.action = action;
    }

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public void setAnswerAdVideo(Boolean answerAdVideo) {
        isAnswerAdVideo = answerAdVideo;
    }

    public void setCdIgnor(boolean cdIgnor) {
        this.cdIgnor = cdIgnor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpAd(Boolean jumpAd) {
        isJumpAd = jumpAd;
    }

    public void setRedPacket(boolean redPacket) {
        isRedPacket = redPacket;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
