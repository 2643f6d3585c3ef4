/*
 * Reads the user code straight from CaptchaSession.userCode, so it returns whatever was last
 * assigned there, empty until set.
 */
package app.base.core.util;

import app.captcha.data.CaptchaSession;

/**
 * The user's identity as the start-up reports it: the user code is the one the captcha checks
 * are sent for.
 */
public class UserConfig {

    public static String getUserCode() {
        return CaptchaSession.userCode;
    }
}
