/*
 * Runnable that dismisses the controller's loading dialog and does nothing when no such dialog
 * exists.
 */
package app.captcha.util;

public class DialogDismissTask implements Runnable{

    public final CaptchaController holder;

    public DialogDismissTask(CaptchaController holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.loadingController.loadingDialog != null) {
            holder.loadingController.loadingDialog.dismiss();
        }
    }
}
