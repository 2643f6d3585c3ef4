/*
 * Application subclass that publishes itself through the static instance, then at startup gives
 * each non-main process its own WebView data directory, loads a native library, runs a one-time
 * initializer with the main activity's class name and eagerly loads an RSA public key. getContext
 * and getPublicKey depend on onCreate having set instance first.
 */
package com.pelrimex.xianqdj;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.pelrimex.xianqdj.ui.activity.MainActivity;
import com.renmetia.android.sdk.XSAdApp;

import java.security.PublicKey;

import app.startup.AppInitializer;
import app.util2.DeviceUtils;
import app.util2.RsaEncryptor;

public class AppApplication extends MultiDexApplication {

    public static AppApplication instance;
    public static PublicKey publicKey;

    public static Context getContext(){
        return instance;
    }

    /**
     * Loads the key lazily on first call, after copying an asset into the cache. On an exception
     * it prints the stack trace and returns null, and because publicKey stays null a later call
     * tries again.
     */
    public static PublicKey getPublicKey(){
        if (publicKey == null){
            try {
                DeviceUtils.copyAssetToCache(instance, "msyblogo.png");
                publicKey = RsaEncryptor.loadPublicKey();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return publicKey;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The ad wrapper reads its preferences and channel through this application.
        XSAdApp.mApplication = this;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String packageName = this.getPackageName();
            // 包名 设置不同的WebView 目录
            String processName = getProcessName();
            // Since Android P, one WebView data directory cannot be used from several processes of
            // an app, so any process whose name differs from the package name gets a suffixed
            // directory of its own.
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // Catches Throwable, not just Exception, so that a link error from a missing native
        // library does not abort startup.
        try {
            System.loadLibrary("msaoaidsec");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        MultiDex.install(this);
        String className = MainActivity.class.getName();
        // Create and initialise the initializer only once
        synchronized (AppInitializer.class) {
            if (AppInitializer.instance == null) {
                AppInitializer.instance = new AppInitializer();
                AppInitializer.instance.init(this, className, className);
            }
        }

        // Warms the cached key so that later callers of getPublicKey normally get it without
        // copying or parsing.
        getPublicKey();
    }
}
