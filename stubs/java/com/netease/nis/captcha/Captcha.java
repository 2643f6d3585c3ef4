// Stand-in for the captcha SDK (com.netease.nis.captcha, not served by any registry): its entry
// point. ᝂ() gives the one instance, init() takes the configuration, ᬚ() builds and shows the
// captcha dialog (app.captcha.util.WebDialog: a solve and a close button). Solving asks the captcha
// service for a token (TokenRequest) and hands it to the listener's verify(); closing reports
// USER_CLOSE through the dialog's close and dismiss listeners.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

import app.captcha.util.CaptchaController;
import app.captcha.util.CaptchaDismissListener;
import app.captcha.util.DialogShowTask;
import app.captcha.util.WebDialog;

public class Captcha {

    public enum CloseType {
        USER_CLOSE,
        VERIFY_SUCCESS_CLOSE,
        TIP_CLOSE,
        VALIDATE_QUICK_CLOSE
    }

    public static Captcha instance;

    /** The configuration init() was given. */
    public CaptchaConfiguration ᝂ;
    /** The captcha dialog last built; shown again while it is ready. */
    public WebDialog Ǒ;
    /** The loading tip. */
    public LoadingTip ឞ;
    /** Closing hides the dialog and reports USER_CLOSE itself instead of dismissing it. */
    public boolean 䁸;
    /** Set when the SDK closed the dialog itself (after a solve): no USER_CLOSE, and the next show builds anew. */
    public boolean ᕘ;
    /** Set when the user cancelled the loading tip. */
    public boolean 㛊;
    /** Time of the last validate, in milliseconds. */
    public long 㦗;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized Captcha ᝂ() {
        if (instance == null) {
            instance = new Captcha();
        }
        return instance;
    }

    public void init(CaptchaConfiguration configuration) {
        ᝂ = configuration;
        ឞ = new LoadingTip(configuration.ᬚ, configuration.loadingDialog);
        Ǒ = null;
    }

    /** Shows the loading tip. */
    public void ឞ() {
        ឞ.show();
    }

    /** Builds the captcha dialog and shows it; once it shows, its view is revealed and the loading tip goes. */
    public void ᬚ() {
        㛊 = false;
        CaptchaController controller = new CaptchaController(ᝂ.ᬚ, ᝂ, ឞ);
        WebDialog dialog = new WebDialog(ᝂ.ᬚ, ᝂ.ག, 䁸, new SolveClickListener(this));
        dialog.setOnDismissListener(new CaptchaDismissListener(this));
        dialog.setOnShowListener(new CaptchaShowListener(controller));
        controller.captchaDialog = dialog;
        Ǒ = dialog;
        handler.post(new DialogShowTask(controller));
    }
}
