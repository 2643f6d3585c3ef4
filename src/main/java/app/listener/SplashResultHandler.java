/*
 * Ends the app through exitAppForBlacklist for any nonzero result state; state 0 does nothing, and
 * the activity passed in is not kept.
 */
package app.listener;

import app.util2.AppUtils;
import com.pelrimex.xianqdj.ui.activity.SplashActivity;
import app.captcha.data.CaptchaCallbacks;

public class SplashResultHandler implements CaptchaCallbacks.ResultCallback {
    public SplashResultHandler(SplashActivity activity) {
    }

    @Override
    public void onResult(int state) {
        if (state != 0) {
            AppUtils.exitAppForBlacklist();
        }
    }
}
