// Stand-in for the captcha SDK's base library (com.netease.nis.basesdk, not served by any
// registry): its log helper, writing to the Android log.
package com.netease.nis.basesdk;

import android.util.Log;

public class Logger {

    public static final String TAG = "NISCaptcha";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
