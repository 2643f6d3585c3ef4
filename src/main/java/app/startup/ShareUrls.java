/*
 * Static holder: the two page addresses are built from BASE_URL on each call, the volatile fields
 * make writes visible across threads, and seekPositions maps a drama id to a position, both as
 * Long.
 */
package app.startup;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared addresses and small shared state: the agreement and privacy pages (served by the app's
 * backend), the WeChat amount progress counter (0..1000, ProgressTask) and the last seek position
 * per drama id.
 */
public class ShareUrls {

    public static final String BASE_URL = "https://callback.service.example";

    public static volatile int wxAmountProgress;

    public static volatile boolean firstRun;

    /**
     * ConcurrentHashMap rejects null keys and values.
     */
    public static final Map<Long, Long> seekPositions = new ConcurrentHashMap<>();

    public static String getAgreementUrl() {
        return BASE_URL + "/agreement.html";
    }

    public static String getPrivacyUrl() {
        return BASE_URL + "/privacy.html";
    }
}
