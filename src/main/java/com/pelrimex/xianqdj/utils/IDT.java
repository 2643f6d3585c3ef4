/*
 * Returns whatever DeviceInfo.getAndroidId returns as the device id sent with requests.
 */
package com.pelrimex.xianqdj.utils;

import android.content.Context;

import app.util2.DeviceInfo;

/** The device identifier sent with requests. */
public class IDT {

    /** The device's Android id ("" when there is none). */
    public static String getDeviceID(Context context) {
        return DeviceInfo.getAndroidId(context);
    }
}
