// Stand-in for the AppLog analytics SDK (not served by any registry): init keeps the config,
// onEventV3 writes each event with its parameters to the log.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public final class AppLog {

    private static final String TAG = "AppLog";

    private static volatile InitConfig config;
    private static volatile boolean started;

    private AppLog() {
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        started = initConfig.isAutoStart();
        Log.i(TAG, "init aid=" + initConfig.getAid() + " channel=" + initConfig.getChannel()
                + " started=" + started);
    }

    /**
     * Events only reach logcat in this stub, while the analytics SDK queues them for upload to its
     * servers.
     */
    public static void onEventV3(String event, JSONObject params) {
        Log.i(TAG, event + " " + (params == null ? "{}" : params.toString()));
    }
}
