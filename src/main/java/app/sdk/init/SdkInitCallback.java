/*
 * Handles the ad SDK's init result. On success it sets up AppLog statistics with the package name
 * as channel, then initialises and starts the DP SDK with a settings file. It then starts a
 * HookDetectThread and ignores any exception from that start. On failure it only casts the
 * callback to SdkStartTag and requires it to be non-null.
 */
package app.sdk.init;

import android.app.Application;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pelrimex.xianqdj.AppApplication;

import java.util.Objects;

import app.device.HookDetectThread;
import app.sdk.listener.CallbackTag;
import app.startup.SdkStartTag;

/**
 * 头条SDK初始化后回调
 */
public class SdkInitCallback implements TTAdSdk.InitCallback {

    public final CallbackTag callback;

    public SdkInitCallback(CallbackTag callback) {
        this.callback = callback;
    }

    @Override
    public void fail(int code, String msg) {
        Objects.requireNonNull((SdkStartTag) callback);
    }

    @Override
    public void success() {
        // Throws if the callback isn't a SdkStartTag with a starter set, before any SDK is
        // touched.
        Objects.requireNonNull(((SdkStartTag) callback).starter);
        SdkManager manager = SdkManager.getInstance();
        
        Application application = (Application) AppApplication.getContext();

        Objects.requireNonNull(manager);

        // 初始化AppLog统计
        String appId = "YOUR_APPLOG_APP_ID";
        String channel = AppApplication.getContext().getPackageName();

        InitConfig config = new InitConfig(appId, channel);
        config.setUriConfig(0);
        config.setAbEnable(true);
        config.setAutoStart(true);
        AppLog.init(application, config);

        DPSdk.init(application, "SDK_Setting_5401792.json", new DPSdkConfig.Builder()
                .debug(false)
                .build());

        // DPSdk.init must come before start; the listener gets the shared SdkManager.
        DPSdk.start(new SdkStartListener(manager));

        try {
            new HookDetectThread().start();

        } catch (Exception e) {
            // NOP
        }
        
    }

}
