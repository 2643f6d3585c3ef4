/*
 * Static logging helpers. The one-argument overloads default the tag to "LogUtil", and the
 * two-argument overloads step through the message in slices of at most LOG_MAXLENGTH characters,
 * but only while isPrintLog is true. All five levels share the same slicing loop.
 */
package com.renmetia.android.sdk.utils;

public class LogUtil {
    private static boolean isPrintLog;

    /**
     * Slice width in characters; with the 100-pass cap, the loop covers at most 200000 characters
     * of a message.
     */
    private static final int LOG_MAXLENGTH = 2000;

    public static void d(String msg) {
        d("LogUtil", msg);
    }

    public static void e(String msg) {
        e("LogUtil", msg);
    }

    public static void i(String msg) {
        i("LogUtil", msg);
    }

    public static void v(String msg) {
        v("LogUtil", msg);
    }

    public static void w(String msg) {
        w("LogUtil", msg);
    }

    public static void d(String tag, String msg) {
        if (isPrintLog) {
            // msg must be non-null when isPrintLog is true, since length() is read first.
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            // Each pass takes [start, end) and moves both up by 2000 while text remains past end;
            // the last slice runs to the message end. For 4500 characters this gives 0–2000,
            // 2000–4000, then 4000–4500 and a stop. A message of exactly 2000 goes straight to the
            // else branch as one slice.
            for (int i = 0; i < 100; i++) {
                //剩下的文本还是大于规定长度则继续截取
                if (strLength > end) {
                    msg.substring(start, end);
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    msg.substring(start, strLength);
                    break;
                }
            }
        }
    }

    public static void e(String tag, String msg) {
        if (isPrintLog) {
            // Same slicing as in d; an empty message yields a single empty slice and stops.
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++) {
                //剩下的文本还是大于规定长度则继续截取
                if (strLength > end) {
                    msg.substring(start, end);
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    msg.substring(start, strLength);
                    break;
                }
            }
        }
    }

    public static void i(String tag, String msg) {
        if (isPrintLog) {
            // Same loop again; a message over 200000 characters ends after the 100th pass without
            // reaching its tail.
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++) {
                //剩下的文本还是大于规定长度则继续截取
                if (strLength > end) {
                    msg.substring(start, end);
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    msg.substring(start, strLength);
                    break;
                }
            }
        }
    }

    public static void v(String tag, String msg) {
        if (isPrintLog) {
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++) {
                //剩下的文本还是大于规定长度则继续截取
                if (strLength > end) {
                    msg.substring(start, end);
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    msg.substring(start, strLength);
                    break;
                }
            }
        }
    }

    public static void w(String tag, String msg) {
        if (isPrintLog) {
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++) {
                //剩下的文本还是大于规定长度则继续截取
                if (strLength > end) {
                    msg.substring(start, end);
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    msg.substring(start, strLength);
                    break;
                }
            }
        }
    }
}
