/*
 * Handles a tap on a close control of a WebDialog by hiding the Android dialog and reporting a
 * user close, or by dismissing it, depending on the webDialog's hideOnClose flag.
 */
package app.captcha.util;

import android.app.Dialog;
import android.view.View;

import app.captcha.CaptchaActionHandler;

import com.netease.nis.captcha.Captcha;

public class CloseClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final WebDialog webDialog;

    public CloseClickListener(WebDialog webDialog, Dialog dialog) {
        this.webDialog = webDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (webDialog.hideOnClose) {
            dialog.hide();
            webDialog.closed = true;
            ((CaptchaActionHandler) webDialog.listener)
                    .onClose(Captcha.CloseType.USER_CLOSE);
        } else {
            // This dismiss path sends no close callback itself.
            dialog.dismiss();
        }
    }
}
