/*
 * Routes the splash screen once the start check reports: state 1 shows a GameStartExceptionDialog
 * with a dismiss listener built around this handler, and any other state moves on to the main or
 * login screen.
 */
package app.listener;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pelrimex.xianqdj.dialog.GameStartExceptionDialog;
import com.pelrimex.xianqdj.ui.activity.SplashActivity;
import app.captcha.data.CaptchaCallbacks;
import app.base.core.startup.splash.SplashStartDismissListener;

public class SplashStartHandler implements CaptchaCallbacks.StartCheckCallback {
    public final SplashActivity activity;

    public SplashStartHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartChecked(int state) {
        if (state == 1) {
            GameStartExceptionDialog dialog = new GameStartExceptionDialog(activity);
            dialog.show();
            dialog.setOnListener(new SplashStartDismissListener(this));
        } else {
            // The main screen is chosen only when both DPSdk and TTAdSdk report success; if either
            // has not, the user goes to login.
            if (DPSdk.isStartSuccess() && TTAdSdk.isInitSuccess()) {
                activity.navigateToMain();
            } else {
                activity.navigateToLogin();
            }
        }
    }
}
