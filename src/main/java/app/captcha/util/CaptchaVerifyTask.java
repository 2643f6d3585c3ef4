/*
 * Runnable that asks the captcha page in the controller's WebView to run its captchaVerify
 * function.
 */
package app.captcha.util;

public class CaptchaVerifyTask implements Runnable{

    public final CaptchaController holder;

    public CaptchaVerifyTask(CaptchaController holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // A javascript: URL runs the script in the page already loaded instead of navigating away
        // from it.
        holder.webView.loadUrl("javascript:captchaVerify()");
    }
}
