package app.util2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.storage.SpUtils;
import app.util.AppUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Signing and AES for requests and answers, and the request fields every rewards call carries. The
 * AES itself is app.util2.AppUtils.aesDecrypt (hex text, AES/ECB/PKCS5Padding, the key's bytes).
 */
public class CryptoUtils {

    /** Signing key of the request token (a placeholder, as the config request names it). */
    public static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";

    /** MD5 hex of the data followed by the key. */
    public static String sign(String data, String key) {
        return AppUtils.md5Hex(data + key);
    }

    /** AES-decrypts an answer given as hex text with a 16-byte key (app.util2.AppUtils.aesDecrypt). */
    public static String decrypt(String data, String key) {
        return app.util2.AppUtils.aesDecrypt(data, key);
    }

    /**
     * The multipart fields of a rewards request: the device's user id, a millisecond timestamp,
     * and the token signing that timestamp.
     */
    public static Map<String, RequestBody> buildRequestParams(Context context) {
        MediaType text = MediaType.parse("text/plain");
        long timestamp = System.currentTimeMillis();
        Map<String, RequestBody> params = new HashMap<>();
        params.put("phoneId", RequestBody.create(text, DeviceInfo.getTdidOrUdid()));
        params.put("timestamp", RequestBody.create(text, String.valueOf(timestamp)));
        params.put("token", RequestBody.create(text, sign(timestamp + "", SIGN_KEY)));
        return params;
    }

    /** Stores the privacy consent state (0 once the user has agreed). */
    public static void setConsentState(int state) {
        SpUtils.putInt("consent_state", state);
    }

    /** Stores the login flag (1 once the user has been through the login screen). */
    public static void setLoginFlag(int flag) {
        SpUtils.putInt("login_flag", flag);
    }
}
