package app.base.core.startup.splash;

import app.listener.SplashStartHandler;
import com.pelrimex.xianqdj.dialog.GameStartExceptionDialog;

/**
 * The listener the start check hands GameStartExceptionDialog; on continue the dialog reaches the
 * splash through this$0.activity.
 */
public class SplashStarter$1 implements GameStartExceptionDialog.DismissListener {
    public final SplashStartHandler this$0;

    public SplashStarter$1(SplashStartHandler this$0) {
        this.this$0 = this$0;
    }
}
