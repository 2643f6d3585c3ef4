/*
 * Static helpers for a captcha component: gated debug formatting, conversion of a captcha language
 * enum to a language-tag string, dotted-quad rendering of a packed IPv4 int, and a check for any
 * usable network connection. The methods share no state except the public debugEnabled flag, which
 * both debug methods read on every call. None of the methods depends on another being called
 * first, and each returns a fresh value from its arguments alone.
 */
package app.captcha.internal.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netease.nis.captcha.CaptchaConfiguration;

public class CaptchaUtils {

    /**
     * Public and mutable, so any caller can switch debug formatting on or off at run time; both
     * debugLog and debugTrace read it on each call.
     */
    public static boolean debugEnabled = false;

    /**
     * Does nothing unless debugEnabled is true; while the flag is false, the format string and
     * arguments are never parsed.
     */
    public static void debugLog(String format, Object... args) {
        if (debugEnabled) {
            // Runs only with the flag on, so a format string that does not match its arguments
            // throws an IllegalFormatException here, but never while the flag is off.
            String.format(format, args);
        }
    }

    /**
     * Switching on a null type throws NullPointerException before any case is tried, so callers
     * must pass a non-null constant.
     */
    public static String toLangCode(CaptchaConfiguration.LangType type) {
        // Stays the empty string for any LangType constant that has no case below, so an empty
        // result means no mapping.
        String langCode = "";
        // Most cases give a lower-case two- or three-letter code, but a few carry a region suffix,
        // and its letter case differs from constant to constant.
        switch (type) {
            case LANG_AM:
                langCode = "am";
                break;
            case LANG_AR:
                langCode = "ar";
                break;
            case LANG_AS:
                langCode = "as";
                break;
            case LANG_AZ:
                langCode = "az";
                break;
            case LANG_BE:
                langCode = "be";
                break;
            case LANG_BG:
                langCode = "bg";
                break;
            case LANG_BN:
                langCode = "bn";
                break;
            case LANG_BO:
                langCode = "bo";
                break;
            case LANG_BS:
                langCode = "bs";
                break;
            case LANG_CA:
                langCode = "ca";
                break;
            case LANG_CS:
                langCode = "cs";
                break;
            case LANG_DE:
                langCode = "de";
                break;
            case LANG_DA:
                langCode = "da";
                break;
            case LANG_EL:
                langCode = "el";
                break;
            // Plain LANG_EN maps to the British tag; American English has its own constant just
            // below.
            case LANG_EN:
                langCode = "en-GB";
                break;
            case LANG_EN_US:
                langCode = "en-US";
                break;
            case LANG_ES:
                langCode = "es";
                break;
            // Region suffixes are lower case here and for pt-br, but upper case for the three
            // Chinese tags.
            case LANG_ES_LA:
                langCode = "es-la";
                break;
            case LANG_ET:
                langCode = "et";
                break;
            case LANG_EU:
                langCode = "eu";
                break;
            case LANG_FA:
                langCode = "fa";
                break;
            case LANG_FI:
                langCode = "fi";
                break;
            case LANG_FR:
                langCode = "fr";
                break;
            case LANG_GL:
                langCode = "gl";
                break;
            case LANG_GU:
                langCode = "gu";
                break;
            case LANG_HI:
                langCode = "hi";
                break;
            case LANG_HR:
                langCode = "hr";
                break;
            case LANG_HU:
                langCode = "hu";
                break;
            case LANG_ID:
                langCode = "id";
                break;
            case LANG_IT:
                langCode = "it";
                break;
            case LANG_HE:
                langCode = "he";
                break;
            case LANG_JA:
                langCode = "ja";
                break;
            case LANG_JV:
                langCode = "jv";
                break;
            case LANG_KA:
                langCode = "ka";
                break;
            case LANG_KK:
                langCode = "kk";
                break;
            case LANG_KM:
                langCode = "km";
                break;
            case LANG_KN:
                langCode = "kn";
                break;
            case LANG_KO:
                langCode = "ko";
                break;
            case LANG_LO:
                langCode = "lo";
                break;
            case LANG_LT:
                langCode = "lt";
                break;
            case LANG_LV:
                langCode = "lv";
                break;
            case LANG_MAI:
                langCode = "mai";
                break;
            case LANG_MI:
                langCode = "mi";
                break;
            case LANG_MK:
                langCode = "mk";
                break;
            case LANG_ML:
                langCode = "ml";
                break;
            case LANG_MN:
                langCode = "mn";
                break;
            case LANG_MR:
                langCode = "mr";
                break;
            case LANG_MS:
                langCode = "ms";
                break;
            case LANG_MY:
                langCode = "my";
                break;
            case LANG_NO:
                langCode = "no";
                break;
            case LANG_NE:
                langCode = "ne";
                break;
            case LANG_NL:
                langCode = "nl";
                break;
            case LANG_OR:
                langCode = "or";
                break;
            case LANG_PA:
                langCode = "pa";
                break;
            case LANG_PL:
                langCode = "pl";
                break;
            case LANG_PT:
                langCode = "pt";
                break;
            case LANG_PT_BR:
                langCode = "pt-br";
                break;
            case LANG_RO:
                langCode = "ro";
                break;
            case LANG_RU:
                langCode = "ru";
                break;
            case LANG_SI:
                langCode = "si";
                break;
            case LANG_SK:
                langCode = "sk";
                break;
            case LANG_SL:
                langCode = "sl";
                break;
            case LANG_SR:
                langCode = "sr";
                break;
            case LANG_SV:
                langCode = "sv";
                break;
            case LANG_SW:
                langCode = "sw";
                break;
            case LANG_TA:
                langCode = "ta";
                break;
            case LANG_TE:
                langCode = "te";
                break;
            case LANG_TH:
                langCode = "th";
                break;
            case LANG_FIL:
                langCode = "fil";
                break;
            case LANG_TR:
                langCode = "tr";
                break;
            case LANG_UG:
                langCode = "ug";
                break;
            case LANG_UK:
                langCode = "uk";
                break;
            case LANG_UR:
                langCode = "ur";
                break;
            case LANG_UZ:
                langCode = "uz";
                break;
            case LANG_VI:
                langCode = "vi";
                break;
            // The Chinese variants keep an upper-case region, for example LANG_ZH_TW gives
            // "zh-TW".
            case LANG_ZH_CN:
                langCode = "zh-CN";
                break;
            case LANG_ZH_HK:
                langCode = "zh-HK";
                break;
            case LANG_ZH_TW:
                langCode = "zh-TW";
                break;
        }
        return langCode;
    }

    /**
     * Same gating as debugLog: formatting happens only while debugEnabled is true.
     */
    public static void debugTrace(String format, Object... args) {
        if (debugEnabled) {
            String.format(format, args);
        }
    }

    public static String intToIpAddress(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }

    /**
     * Returns true as soon as any reported network is both available and connected or connecting,
     * and false on every other path.
     */
    public static boolean isNetworkAvailable(Context context) {
        // A missing context gives false rather than an exception, so callers can pass a context
        // that may be null.
        if (context == null) return false;
        ConnectivityManager cmr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null, and this is treated the same as having no network.
        if (cmr == null) {
            return false;
        }
        NetworkInfo[] networkInfos = cmr.getAllNetworkInfo();
        // With no networks reported, the answer is false without entering the loop.
        if (networkInfos.length == 0) {
            return false;
        }
        for (NetworkInfo networkInfo : networkInfos) {
            // Both conditions are required: a network that is available but not yet connecting, or
            // connecting but not available, does not count.
            if (networkInfo.isAvailable() && networkInfo.isConnectedOrConnecting()) {
                return true;
            }
        }
        // Reached only when every reported network failed the check above.
        return false;
    }

}
