/*
 * Declares the two single-method callback types the captcha code answers through; each carries
 * only an int state, with no data beyond it.
 */
package app.captcha.data;

/**
 * The answers of the captcha hub. CaptchaHelper.pendingStartCheck (a StartCheckCallback) is told the
 * state of the start check; a ResultCallback is told a result state, 0 meaning nothing to do.
 */
public class CaptchaCallbacks {

    public interface StartCheckCallback {
        void onStartChecked(int state);
    }

    public interface ResultCallback {
        void onResult(int state);
    }
}
