/*
 * Process-wide static settings: debug starts false and context null until they are assigned.
 */
package app.sdk.base;

import android.content.Context;

public class SdkConfig {

    /** Prints the report path's log when set. */
    public static boolean debug;

    /** The application, set at start-up (AppInitializer.init). */
    public static Context context;
}
