// Stand-in for the captcha SDK's base library (com.netease.nis.basesdk, not served by any
// registry): the Java crash handler. initialize(dir) records the start info in dir and becomes the
// default uncaught-exception handler; a crash the subclass does not intercept is recorded in dir
// with the info the subclass builds, then passed on to the handler that was there before.
package com.netease.nis.basesdk.crash;

import android.util.Log;

import com.netease.nis.basesdk.Logger;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public abstract class BaseJavaCrashHandler implements Thread.UncaughtExceptionHandler {

    public String crashDir;
    public Thread.UncaughtExceptionHandler previousHandler;

    public abstract Map<String, String> buildCrashInfo(String crashInfo);

    public abstract Map<String, String> buildStartInfo();

    /** True for a crash this handler leaves alone. */
    public abstract boolean interceptHandleException(Throwable ex);

    public void initialize(String dir) {
        crashDir = dir;
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        write("start.log", buildStartInfo());
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!interceptHandleException(ex)) {
            write("crash_" + System.currentTimeMillis() + ".log", buildCrashInfo(Log.getStackTraceString(ex)));
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    public void write(String fileName, Map<String, String> info) {
        File dir = new File(crashDir);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(new JSONObject(info).toString().getBytes("UTF-8"));
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }
}
