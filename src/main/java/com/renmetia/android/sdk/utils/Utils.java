/*
 * Static helpers for device and app info: Android ID, tolerant int parsing, today's date as an
 * int, a cached check of the ADB setting, and a channel name read from manifest meta-data.
 */
package com.renmetia.android.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    private static int _isDevMode = -1;

    public static String getAndroidId(Context applicationContext) {
        String androidId = null;
        try {
            // Any exception is printed and null is returned.
            androidId = Settings.System.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    public static int toInt(Object val) {
        int i = 0;
        try {
            // Parses via double and rounds with DecimalFormat's default half-even mode, so "3.7"
            // gives 4 and "2.5" gives 2. Null, non-numeric or out-of-int-range input returns 0.
            String str = new DecimalFormat("0").format(Double.parseDouble(val.toString()));
            i = Integer.parseInt(str);
        } catch (Exception e) {}
        return i;
    }
    public static int toIntNow() {
        // An eight-digit yyyyMMdd string becomes the same eight-digit int.
        return toInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
    }

    public static boolean isDebugMode(Context applicationContext) {
        // The ADB setting is read once and cached as 1 or 0; if reading throws, the value stays
        // -1, the call returns false and the next call tries again.
        if (_isDevMode == -1) {
            try {
                _isDevMode = (Settings.Secure.getInt(applicationContext.getContentResolver(), Settings.Secure.ADB_ENABLED, 0) > 0) ? 1 : 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return _isDevMode == 1;
    }

    /**
     * 获取umeng渠道号
     */
    public static String getUmChannel(Context ctx) {
        String msg = "";
        try {
            ApplicationInfo appInfo = ctx.getPackageManager()
                    .getApplicationInfo(ctx.getPackageName(),
                            PackageManager.GET_META_DATA);
            // A missing key gives null from Bundle.getString; missing meta-data throws and yields
            // the empty string.
            msg = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return msg;
    }
}
