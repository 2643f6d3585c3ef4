/*
 * Static helpers shared across the app: toasts, a cached escaped user agent, the "AnswerConfig"
 * preferences and flags read from them, a blacklist exit, and AES decryption of hex input. It also
 * holds Kotlin-style boxing and progression math, and a POST request run on its own thread. Most
 * methods reach Android through AppApplication.getContext(), so they rely on that context being
 * available.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.pelrimex.xianqdj.AppApplication;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Lazy;
import kotlin.PublishedApi;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KClass;

import org.jetbrains.annotations.NotNull;

import app.captcha.http.HttpCallback;
import app.captcha.http.PostRequest;

public class AppUtils {

    /**
     * Filled once by getUserAgent and then returned as is; there is no locking, so two
     * simultaneous first calls may both compute it.
     */
    public static String userAgentCache;
    /**
     * Reused by showLongToast, so a new long message replaces the text of the toast already shown
     * instead of queuing another.
     */
    public static Toast toast;

    /**
     * Boxes primitives and returns other classes unchanged: a KClass for Int resolves to int and
     * comes back as Integer.class. The cast assumes a class-based KClass implementation.
     */
    @NotNull
    public static final <T> Class<T> getJavaObjectType(@NotNull KClass<T> kClass) {
        Class type = ((ClassBasedDeclarationContainer) kClass).getJClass();
        if (!type.isPrimitive()) {
            return type;
        }
        switch (type.getName()) {
            case "double":
                type = Double.class;
                break;
            case "int":
                type = Integer.class;
                break;
            case "byte":
                type = Byte.class;
                break;
            case "char":
                type = Character.class;
                break;
            case "long":
                type = Long.class;
                break;
            case "void":
                type = Void.class;
                break;
            case "boolean":
                type = Boolean.class;
                break;
            case "float":
                type = Float.class;
                break;
            case "short":
                type = Short.class;
                break;
            default:
                break;
        }
        return type;
    }

    public static void showLongToast(String info) {
        if (toast != null) {
            toast.setText(info);
        } else {
            toast = Toast.makeText(AppApplication.getContext(), info, Toast.LENGTH_LONG);
        }
        toast.show();
    }

    public static void showShortToast(String msg) {
        toast = Toast.makeText(AppApplication.getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static String getUserAgent(Context context) {
        if (userAgentCache == null) {
            String userAgent;
            try {
                // If asking WebSettings for the default agent throws, the JVM's http.agent
                // property is used instead.
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0, length = userAgent.length(); i < length; i++) {
                char c = userAgent.charAt(i);
                if (c <= '\u001f' || c >= '\u007f') {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            userAgentCache = sb.toString();
        }

        return userAgentCache;
    }

    public static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) AppApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static SharedPreferences getAnswerPrefs() {
        return AppApplication.getContext().getSharedPreferences("AnswerConfig", Context.MODE_PRIVATE);
    }

    /**
     * Does nothing when the real-name flag is set. Otherwise it marks the blacklist flag, clears
     * the app's notifications and ends the process.
     */
    public static void exitAppForBlacklist() {
        if (isRealNameOpen()) {
            return;
        }
        // commit writes synchronously, so the flag reaches disk before System.exit below ends the
        // process; apply might not finish in time.
        getAnswerPrefs().edit().putBoolean("LOCALISBLACKLIST", true).commit();
        if (QuizNoticeNotifier.instance == null) {
            synchronized (QuizNoticeNotifier.class) {
                if (QuizNoticeNotifier.instance == null) {
                    QuizNoticeNotifier.instance = new QuizNoticeNotifier();
                }
            }
        }
        QuizNoticeNotifier.instance.nm.cancelAll();
        System.exit(0);
    }

    public static boolean isRealNameOpen() {
        return getAnswerPrefs().getInt("ISOPENREALNAME", 0) != 0;
    }

    /**
     * Decrypts hex text with AES/ECB using the raw key bytes. Null or empty input returns an empty
     * string. Any failure, such as a bad key length or bad padding, prints the trace and yields a
     * one-character string holding the zero char.
     */
    public static String aesDecrypt(String encStr, String key) {
        String strMing = "";
        if (encStr != null && !"".equals(encStr)) {
            byte[] keyBytes = key.getBytes();
            byte[] byteMing;
            try {
                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, keySpec);
                // hex string to bytes
                String hex = encStr.toUpperCase();
                // Each pair of digits makes one byte, e.g. "4A" gives (4 << 4) | 10 = 74; a
                // trailing odd digit is dropped by the division.
                int length = hex.length() / 2;
                char[] hexChars = hex.toCharArray();
                byte[] byteMi = new byte[length];
                for (int i = 0; i < length; i++) {
                    int pos = i * 2;
                    int high = (byte) "0123456789ABCDEF".indexOf(hexChars[pos]) << 4;
                    byteMi[i] = (byte) ((byte) "0123456789ABCDEF".indexOf(hexChars[pos + 1]) | high);
                }
                byteMing = cipher.doFinal(byteMi);
            } catch (Exception e) {
                e.printStackTrace();
                byteMing = new byte[]{0};
            }
            // Plaintext is read with the platform default charset, as the key bytes were.
            strMing = new String(byteMing);
        }

        return strMing;
    }

    /**
     * The remainder lands in 0..divisor-1 even for negative values: -7 % 3 is -1 in Java but 2
     * here. A zero divisor throws ArithmeticException.
     */
    public static final long positiveModLong(long value, long divisor) {
        long rest = value % divisor;
        return rest < 0L ? rest + divisor : rest;
    }

    /**
     * Returns the last value a progression actually reaches without passing end, by removing the
     * misalignment between end and start modulo step. Example: start 0, end 10, step 3 gives 10 -
     * ((1 - 0) mod 3) = 9, the last of 0, 3, 6, 9. If start is already past end in the step's
     * direction, end comes back unchanged.
     */
    @PublishedApi
    public static final int progressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                end -= positiveMod(positiveMod(end, step) - positiveMod(start, step), step);
            }
        } else {
            // Reached only for step <= 0, so this throws exactly on a zero step.
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                int negStep = -step;
                // Mirror of the ascending case: start 10, end 0, step -3 gives 0 + ((1 - 0) mod 3)
                // = 1, the last of 10, 7, 4, 1.
                end += positiveMod(positiveMod(start, negStep) - positiveMod(end, negStep), negStep);
            }
        }
        return end;
    }

    @NotNull
    public static final <T> Lazy<T> synchronizedLazy(@NotNull Function0<? extends T> initializer) {
        // Kotlin's default lazy mode is synchronized, so initializer runs at most once even under
        // concurrent first access.
        return LazyKt.lazy(initializer);
    }

    public static void setTransparentStatusBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x500);
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
    }

    public static boolean isShowWhitePackage() {
        // Defaults to true when the flag was never stored.
        return getAnswerPrefs().getBoolean("isshowwhitepackage", true);
    }

    public static void startHttpRequest(Context context, String url, String params, HttpCallback callback) {
        // Each call spawns its own thread and returns at once; the result arrives only through
        // callback.
        new Thread(new PostRequest(url, context, params, callback)).start();
    }

    public static final int positiveMod(int value, int divisor) {
        int rest = value % divisor;
        return rest < 0 ? rest + divisor : rest;
    }

    public static String getMoyingAdReportUserId() {
        return getAnswerPrefs().getString("MOYINGADREPORTUSERID", "");
    }
}
