/*
 * Thin wrapper over one private SharedPreferences file: putInt commits at once, getInt returns the
 * default when the key is absent.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrimex.xianqdj.AppApplication;

/** The app's own small settings, kept in one SharedPreferences file. */
public class SpUtils {

    public static final String PREFS_NAME = "app_settings";

    public static SharedPreferences getPrefs() {
        return AppApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putInt(String key, int value) {
        // commit() blocks until the value is written to disk.
        getPrefs().edit().putInt(key, value).commit();
    }

    public static int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }
}
