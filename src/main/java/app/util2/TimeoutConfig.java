/*
 * Holds a shared timeout value that is set to 2000 ms when the class is first initialized.
 */
package app.util2;

import app.startup.ShareUrls;

public class TimeoutConfig {

    public static int timeoutMs;

    static {
        // reading the field initializes ShareUrls first
        int flag = ShareUrls.wxAmountProgress;
        timeoutMs = 2000;
    }
}
