/*
 * Reads an Android system property by key through the hidden android.os.SystemProperties class,
 * reached by reflection. One instance is shared through PropertyHolder.
 */
package app.device;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class SystemProperties {

    private SystemProperties() {
    }

    public static class PropertyHolder {
        public static final SystemProperties instance = new SystemProperties();
    }

    public final String getProperty(final String key) {
        String val;
        try {
            // Looked up on every call. Any failure here or in invoke yields null.
            final Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            final Method get = SystemProperties.getMethod("get", String.class);
            final Object invoke = get.invoke(null, key);
            if (invoke != null) {
                val = (String) invoke;
            } else {
                val = null;
            }
        } catch (final Exception ignored) {
            val = null;
        }
        // An empty value is turned into null, so callers only need a null check.
        return (!TextUtils.isEmpty(val) ? val : null);
    }
}
