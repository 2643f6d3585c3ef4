// Stand-in for the ad SDK (not served by any registry): init/start of the SDK. Starting succeeds
// when init was given a config with an app id; the answer arrives on the main looper, like the SDK's.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    static Context sContext;
    static TTAdConfig sConfig;
    static volatile boolean sInitSuccess;
    private static TTAdManager sAdManager;

    public static void init(Context context, TTAdConfig config) {
        sContext = context.getApplicationContext();
        sConfig = config;
    }

    public static void start(final InitCallback callback) {
        final boolean ok = sContext != null && sConfig != null && !TextUtils.isEmpty(sConfig.getAppId());
        new Handler(Looper.getMainLooper()).post(() -> {
            sInitSuccess = ok;
            if (callback == null) return;
            if (ok) {
                callback.success();
            } else {
                callback.fail(4000, "init not called or app id empty");
            }
        });
    }

    public static boolean isInitSuccess() {
        return sInitSuccess;
    }

    public static TTAdManager getAdManager() {
        if (sAdManager == null) {
            sAdManager = new TTAdManager();
        }
        return sAdManager;
    }
}
