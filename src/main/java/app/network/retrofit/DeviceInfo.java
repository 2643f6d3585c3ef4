/*
 * Holds header values worked out once per process: the root status, the app version code, and a
 * user agent made of the escaped system agent, the package name and the version code. The
 * constructor stores the context statically before it calls getUserAgent, which reads appContext.
 * getUserAgent caches its result in userAgent, so every later call returns the string built the
 * first time.
 */
package app.network.retrofit;

import android.content.Context;

import app.util2.DeviceUtils;
import app.util2.UserAgentLoader;

public class DeviceInfo {
    public static Context appContext;
    public String isRoot;
    public String userAgent;
    public String versionCode;
    public static DeviceInfo instance;

    public DeviceInfo(Context context) {
        appContext = context;
        isRoot = String.valueOf(DeviceUtils.isDeviceRooted());
        userAgent = getUserAgent();
        if (versionCode == null) {
            versionCode = String.valueOf(DeviceUtils.getVersionCode());
        }
    }

    public String getUserAgent() {
        if (userAgent == null) {
            StringBuilder sb = new StringBuilder();
            StringBuffer buffer = new StringBuffer();
            try {
                // post only queues UserAgentLoader on the main handler, so the loop below reads
                // whatever DeviceUtils.userAgent holds now and not the value the loader sets
                // later.
                DeviceUtils.mainHandler.post(new UserAgentLoader(appContext));
            } catch (Exception e) {
                // The fallback to the http.agent system property applies only when posting throws.
                DeviceUtils.userAgent = System.getProperty("http.agent");
            }
            // Escape characters outside printable ASCII so the header value stays valid
            int length = DeviceUtils.userAgent.length();
            for (int i = 0; i < length; i++) {
                char charAt = DeviceUtils.userAgent.charAt(i);
                if (charAt > '\u001f' && charAt < '\u007f') {
                    buffer.append(charAt);
                } else {
                    buffer.append(String.format("\\u%04x", Integer.valueOf(charAt)));
                }
            }
            sb.append(buffer.toString());
            // The package name and version code are appended with no separator.
            sb.append(appContext.getPackageName());
            if (versionCode == null) {
                versionCode = String.valueOf(DeviceUtils.getVersionCode());
            }
            sb.append(versionCode);
            userAgent = sb.toString();
        }
        return userAgent;
    }
}
