/*
 * Holds NetworkType, the set of connection kinds used to label the current network.
 */
package com.pelrimex.xianqdj.utils;

/** Network kinds, as app.util.AppUtils.getNetworkType reports them. */
public class NetworkUtils {

    public enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }
}
