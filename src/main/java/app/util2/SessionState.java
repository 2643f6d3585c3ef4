package app.util2;

/**
 * State of the running session: the time of the last login tap (LoginClickListener drops taps
 * within 500 ms of it).
 */
public class SessionState {

    public static long lastClickTime;
}
