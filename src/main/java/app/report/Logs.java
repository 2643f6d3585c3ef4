/*
 * Joins the parts with no separator and logs them at debug level under the tag report; {"a", "=",
 * "1"} logs a=1.
 */
package app.report;

import android.util.Log;

/**
 * Debug log of the report path (printed only when SdkConfig.debug is set by the caller).
 */
public class Logs {

    public static final String TAG = "report";

    public static void print(String[] parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        Log.d(TAG, sb.toString());
    }
}
