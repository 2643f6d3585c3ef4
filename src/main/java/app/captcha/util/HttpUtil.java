/*
 * Declares the callback an HTTP request reports to: the body on success, or a code and message on
 * error.
 */
package app.captcha.util;

/**
 * The captcha's HTTP answers.
 */
public class HttpUtil {

    public interface ResponseCallback {
        void onSuccess(String response);

        void onError(int code, String message);
    }
}
