/*
 * Serializable record of one ecpm result: ad network platform name, network slot id, request id
 * and ecpm text. AdEcpmUtils fills it through the four-argument constructor from the mediation
 * SDK's ecpm data.
 */
package com.renmetia.android.sdk.bean;

import java.io.Serializable;

public class AdEcpmInfo implements Serializable {
    private String adNetworkPlatformName;
    private String adNetworkRitId;
    private String requestId;
    /**
     * Keeps "0.0D" only with the no-argument constructor; the four-argument one overwrites it with
     * whatever is passed, null included.
     */
    private String preEcpm = "0.0D";

    public AdEcpmInfo() {
    }

    /**
     * Arguments are stored in the order platform name, slot id, request id, ecpm, which is the
     * order in which AdEcpmUtils reads them.
     */
    public AdEcpmInfo(String adNetworkPlatformName, String adNetworkRitId, String requestId, String preEcpm) {
        this.adNetworkPlatformName = adNetworkPlatformName;
        this.adNetworkRitId = adNetworkRitId;
        this.requestId = requestId;
        this.preEcpm = preEcpm;
    }

    public String getAdNetworkPlatformName() {
        return adNetworkPlatformName;
    }

    public void setAdNetworkPlatformName(String adNetworkPlatformName) {
        this.adNetworkPlatformName = adNetworkPlatformName;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    public void setAdNetworkRitId(String adNetworkRitId) {
        this.adNetworkRitId = adNetworkRitId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public void setPreEcpm(String preEcpm) {
        this.preEcpm = preEcpm;
    }

    @Override
    public String toString() {
        return "adNetworkPlatformName='" + adNetworkPlatformName + '\'' +
                ", adNetworkRitId='" + adNetworkRitId + '\'' +
                ", requestId='" + requestId + '\'' +
                ", preEcpm='" + preEcpm + '\'' +
                '}';
    }
}
