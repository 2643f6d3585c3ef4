/*
 * Reports whether this call came within 400 ms of the previous one; every call, fast or not,
 * updates the shared timestamp.
 */
package app.util2;

public class ClickThrottle {

    public static long lastClickTime;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean isFast = (time - lastClickTime <= 400);
        lastClickTime = time;
        return isFast;
    }
}
