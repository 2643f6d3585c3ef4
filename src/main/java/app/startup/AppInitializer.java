/*
 * init runs once from the application before any screen: it stores the application in two static
 * slots, registers this object for activity callbacks, registers the time tracker, starts the
 * config load and hands the ad ids and the user's ipu value to the ad wrapper. After that the
 * lifecycle callbacks keep a weak reference to the latest created or resumed activity and clear it
 * when that activity is destroyed. The static fields are shared across the process.
 */
package app.startup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import com.renmetia.android.sdk.adcenter.AdConfig;
import com.renmetia.android.sdk.utils.SPUtilAd;

import app.data.UserStore;
import app.data.config.CheckConfLoader;
import app.data.config.GameTimeTracker;
import app.sdk.base.SdkConfig;

/**
 * Start-up of the app process: AppApplication.onCreate creates one instance and calls init.
 * It keeps the application for the code that has no context of its own, follows the activity
 * in front (getCurrentActivity) and registers the config modules in ModuleRegistry.
 */
public class AppInitializer implements Application.ActivityLifecycleCallbacks {

    public static volatile AppInitializer instance;

    public static Application application;

    /**
     * Weak, so a tracked activity can still be garbage collected; empty at first, so
     * getCurrentActivity returns null before any screen exists.
     */
    public static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    /** The two class names the application hands over are not needed by this start-up. */
    public void init(Application app, String mainActivityName, String launchActivityName) {
        application = app;
        SdkConfig.context = app;
        // Registered during init, so activities created afterwards are tracked.
        app.registerActivityLifecycleCallbacks(this);
        // ConfigLoader.isSameDay and JsonResponseHandler read the server clock from here.
        ModuleRegistry.modules.put(GameTimeTracker.class.getName(), new GameTimeTracker());
        // The config request (device info and flags); its answer is cached for the next start.
        new CheckConfLoader().load();
        // The ad wrapper's managers read their ids once, so they are set before any ad loads.
        // No ad ids exist in the code: placeholders.
        AdConfig.initAdID(AdConfig.XS_AD_APP_ACTIVE, "YOUR_SPLASH_AD_ID", "YOUR_INTERSTITIAL_AD_ID",
                "YOUR_REWARD_VIDEO_AD_ID_1", "YOUR_REWARD_VIDEO_AD_ID_2", "YOUR_REWARD_VIDEO_AD_ID_3",
                "YOUR_FULL_VIDEO_AD_ID_1", "YOUR_FULL_VIDEO_AD_ID_2");
        // getUserBean loads the saved user from SharedPreferences on first call, so that read
        // happens here during start-up.
        AdConfig.initIPU(UserStore.getUserBean().getIpu(), SPUtilAd.getShowWhitePackage());
    }

    /**
     * Returns null before any activity is created, after the tracked one is destroyed, or once it
     * is collected.
     */
    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A new activity counts as current as soon as it is created, before it resumes.
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the tracked one, so destroying a screen in
        // the background keeps the front one.
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }
}
