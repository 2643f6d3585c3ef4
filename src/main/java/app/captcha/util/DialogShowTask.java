/*
 * Runnable that shows the controller's captcha dialog only if it exists and isn't already showing,
 * so repeated posts don't call show twice.
 */
package app.captcha.util;

import android.app.Dialog;

public class DialogShowTask implements Runnable{

    public final CaptchaController holder;

    public DialogShowTask(CaptchaController holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Dialog dialog = holder.captchaDialog;
        if (dialog != null && !dialog.isShowing()) {
            holder.captchaDialog.show();
        }
    }
}
