/*
 * Runs four device checks on its own thread and saves the results as colon-joined 0/1 flags under
 * "prinfo" in the xsbusisdk_common preferences. The order is root, Xposed, emulator, another
 * running instance, so a rooted emulator with nothing else found gives "1:0:1:0". Any exception
 * skips the write entirely.
 */
package app.device;

import android.content.Context;

import app.startup.AppInitializer;
import app.util.AppUtils;

public class HookDetectThread extends Thread{

    @Override
    public void run() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(AppUtils.isDeviceRooted()?1:0).append(":");
            boolean hook = false;
            // Xposed shows up as XposedBridge frames in the current stack
            try {
                // Thrown only to capture the current call stack for inspection.
                throw new Exception("gg");
            } catch (Exception e) {
                for (final StackTraceElement element : e.getStackTrace()) {
                    if (element.getClassName().contains("de.robv.android.xposed.XposedBridge")) {
                        hook = true;
                        break;
                    }
                }
            }
            sb.append(hook?1:0).append(":");
            sb.append(AppUtils.isEmulator(AppInitializer.application)?1:0).append(":");
            sb.append(AppUtils.isAnotherInstanceRunning()?1:0);
            // commit blocks until the value is written, which runs on this thread rather than its
            // starter.
            AppInitializer.application.getSharedPreferences("xsbusisdk_common", Context.MODE_PRIVATE)
                    .edit().putString("prinfo", sb.toString()).commit();
        } catch (Exception ignore) {}
    }
}
