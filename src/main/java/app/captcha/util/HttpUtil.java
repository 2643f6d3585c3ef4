package app.captcha.util;

/**
 * The captcha's HTTP answers.
 */
public class HttpUtil {

    public interface ResponseCallback {
        void onSuccess(String s);

        void onError(int i, String s);
    }
}
