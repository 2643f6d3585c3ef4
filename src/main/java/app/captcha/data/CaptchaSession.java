/*
 * Holds the static identity fields sent with captcha traffic and posts a failure report built from
 * them; the three fields start empty and are sent as they stand if nothing has set them.
 */
package app.captcha.data;

import android.content.Context;

import app.util.StrUtils;
import app.util2.AppUtils;

/**
 * Who the captcha checks are sent for, and the report of a captcha the user failed.
 */
public class CaptchaSession {

    public static String userCode = "";
    public static String logId = "";
    public static String appCode = "";

    /**
     * Reports to the captcha service that the user failed the captcha of trigger triggerId.
     */
    public static void reportFailure(Context context, String triggerId) {
        // The body is name=value pairs joined by &, values appended as they are; userCode u1,
        // logId L, trigger 3 and appCode a give userCode=u1&logId=L&triggerID=3&appCode=a.
        AppUtils.startHttpRequest(context,
                "https://callback.captcha.example/service/reportFailure",
                StrUtils.newBuilder("userCode=").append(userCode)
                        .append("&logId=").append(logId)
                        .append("&triggerID=").append(triggerId)
                        .append("&appCode=").append(appCode).toString(),
                null);
    }
}
