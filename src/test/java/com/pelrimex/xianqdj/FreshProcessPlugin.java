/*
 * Resets, before every Robolectric test builds its application, each static that the app or its
 * SDKs fill during start-up. Every test therefore begins as a new process would: no initializer,
 * no registered modules, no activity stack, no cached user, no SDK process state, and no captcha
 * or login helper state.
 */
package com.pelrimex.xianqdj;

import com.bytedance.sdk.dp.DPSdkProcessState;
import com.bytedance.sdk.openadsdk.AdProcessState;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import app.data.UserStore;
import app.reward.ui.ActivityStack;
import app.startup.AppInitializer;
import app.startup.ModuleRegistry;

/**
 * On a device each start of the app is a new process, so AppApplication.onCreate runs
 * AppInitializer.init once per process. Robolectric makes a new AppApplication for every test
 * but keeps static fields, so before each test's application is created this clears the
 * process-wide state that a new process would not have (registered in
 * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin).
 */
public class FreshProcessPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        AppInitializer.instance = null;
        ModuleRegistry.modules.clear();
        ActivityStack.activities.clear();
        UserStore.userBean = null;
        DPSdkProcessState.clear();
        AdProcessState.clear();
        app.util.AppUtils.loadingDialog = null;
        app.util2.WxLoginManager.instance = null;
        AppApplication.publicKey = null;
        app.captcha.data.CaptchaHelper.dao = null;
        // The captcha config goes back to an empty JSON array, not to null, unlike the other
        // references reset here.
        app.captcha.data.CaptchaHelper.configJson = "[]";
        app.captcha.data.CaptchaHelper.pendingStartCheck = null;
        app.captcha.data.CaptchaHelper.webDialog = null;
        app.captcha.CaptchaManager.instance = null;
        // The verifying flag and the last validate time return to their zero values, so no captcha
        // check carries over from an earlier test.
        app.captcha.CaptchaManager.verifying = false;
        app.captcha.CaptchaManager.lastValidateTime = 0;
        com.netease.nis.captcha.Captcha.instance = null;
    }
}
