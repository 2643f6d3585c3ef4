package app.sdk.init;

/**
 * Lazily created process-wide singleton. getInstance uses double-checked locking, and the volatile
 * field makes the fully built object visible to other threads.
 */
public final class SdkManager {

    public static volatile SdkManager instance;

    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }


}
