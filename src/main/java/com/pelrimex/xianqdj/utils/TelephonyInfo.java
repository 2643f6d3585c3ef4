/*
 * getInfo builds an instance holding the IMEIs of SIM slots 0 and 1, read through
 * TelephonyManager. A field stays null when the service is missing, the API level is below 26, or
 * reading that slot throws.
 */
package com.pelrimex.xianqdj.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/** The IMEIs of the first and second SIM slot; null where a slot's IMEI cannot be read. */
public class TelephonyInfo {

    public String primaryImei;
    public String secondaryImei;

    public static TelephonyInfo getInfo(Context context) {
        TelephonyInfo info = new TelephonyInfo();
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // TelephonyManager.getImei(int) exists only from API 26 (Android O), so older devices
        // return both fields as null.
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            info.primaryImei = readImei(manager, 0);
            info.secondaryImei = readImei(manager, 1);
        }
        return info;
    }

    private static String readImei(TelephonyManager manager, int slot) {
        // Reading can throw, for example a SecurityException without the phone-state permission.
        // The failure is caught per slot, so one slot failing does not lose the other.
        try {
            return manager.getImei(slot);
        } catch (Throwable e) {
            return null;
        }
    }
}
