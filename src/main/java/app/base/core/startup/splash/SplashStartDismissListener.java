/*
 * Carries the SplashStartHandler into GameStartExceptionDialog as its dismiss listener; it holds
 * only that one fixed reference, which the dialog reads when the user chooses to go on.
 */
package app.base.core.startup.splash;

import app.listener.SplashStartHandler;
import com.pelrimex.xianqdj.dialog.GameStartExceptionDialog;

/**
 * The listener the start check hands GameStartExceptionDialog; on continue the dialog reaches the
 * splash through handler.activity.
 */
public class SplashStartDismissListener implements GameStartExceptionDialog.DismissListener {
    public final SplashStartHandler handler;

    public SplashStartDismissListener(SplashStartHandler handler) {
        this.handler = handler;
    }
}
