/*
 * initSdk configures the ad SDK with the app id, the app's label as its name, mediation on and
 * debug off, then starts it; the rest of start-up continues in SdkInitCallback once the SDK
 * answers.
 */
package app.startup;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.sdk.init.SdkInitCallback;

/**
 * Starts the SDKs: the ad SDK first; once it answers, SdkInitCallback starts AppLog, the drama SDK
 * and HookDetectThread.
 */
public class SdkStarter {

    public void initSdk(Application application) {
        // No ad app id exists in the code: a placeholder.
        TTAdSdk.init(application, new TTAdConfig.Builder()
                .appId("YOUR_AD_APP_ID")
                .appName(application.getApplicationInfo().loadLabel(application.getPackageManager()).toString())
                .useMediation(true)
                .debug(false)
                .build());
        // start follows init, because the SDK needs its configuration before it starts.
        TTAdSdk.start(new SdkInitCallback(new SdkStartTag(this)));
    }
}
