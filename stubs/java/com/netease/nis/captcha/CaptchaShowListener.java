// Stand-in for the captcha SDK (com.netease.nis.captcha, not served by any registry): each time the
// captcha dialog shows, its view is revealed and the loading dialog dismissed.
package com.netease.nis.captcha;

import android.content.DialogInterface;

import app.captcha.util.CaptchaController;
import app.captcha.util.DialogDismissTask;
import app.captcha.util.ShowViewTask;

public class CaptchaShowListener implements DialogInterface.OnShowListener {

    public final CaptchaController controller;

    public CaptchaShowListener(CaptchaController controller) {
        this.controller = controller;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        new ShowViewTask(controller).run();
        new DialogDismissTask(controller).run();
    }
}
