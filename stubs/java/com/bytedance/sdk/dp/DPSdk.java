// Stand-in for the drama content SDK (not served by any registry): init reads the settings file
// from the app's assets, start succeeds once that file was read and names an app id, factory()
// hands out the widget factory that serves the dramas of dramas.json (next to this class).
package com.bytedance.sdk.dp;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class DPSdk {

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String errMsg);
    }

    static Context context;
    static DPSdkConfig config;
    static JSONObject settings;
    static String initError;
    static volatile boolean startSuccess;

    private DPSdk() {
    }

    public static void init(Context ctx, String settingFile, DPSdkConfig sdkConfig) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        config = sdkConfig;
        settings = null;
        initError = null;
        startSuccess = false;
        try (InputStream in = context.getAssets().open(settingFile)) {
            JSONObject json = new JSONObject(readAll(in));
            if (json.optString("app_id", "").isEmpty()) {
                initError = "app_id missing in " + settingFile;
            } else {
                settings = json;
            }
        } catch (Exception e) {
            initError = "cannot read " + settingFile + ": " + e;
        }
    }

    public static void start(StartListener listener) {
        startSuccess = settings != null;
        String msg = startSuccess ? "" : (initError != null ? initError : "DPSdk.init not called");
        if (listener != null) {
            listener.onStartComplete(startSuccess, msg);
        }
    }

    public static boolean isStartSuccess() {
        return startSuccess;
    }

    public static IDPWidgetFactory factory() {
        return new DPWidgetFactoryImpl();
    }

    static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
