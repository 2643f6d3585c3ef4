/*
 * Reacts to a dialog being cancelled by logging a trace, setting the captcha's 㛊 flag and tearing
 * down the web view held by captcha.Ǒ.
 */
package app.captcha.util;

import android.content.DialogInterface;

import com.netease.nis.captcha.Captcha;
import app.captcha.internal.util.CaptchaUtils;

public class CaptchaCancelListener implements DialogInterface.OnCancelListener {
    public final Captcha captcha;

    public CaptchaCancelListener(Captcha captcha) {
        this.captcha = captcha;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        CaptchaUtils.debugTrace("TipDialog cancel");
        captcha.㛊 = true;
        // When either Ǒ or its webView is null, cancelling only logs and sets the flag, and no web
        // view teardown runs.
        if (captcha.Ǒ != null && captcha.Ǒ.webView != null) {
            captcha.Ǒ.webView.stopLoading();
            captcha.Ǒ.webView.getSettings().setJavaScriptEnabled(false);
            captcha.Ǒ.webView.removeJavascriptInterface("JSInterface");
            captcha.Ǒ.webView.clearHistory();
            captcha.Ǒ.webView.removeAllViews();
        }
    }
}
