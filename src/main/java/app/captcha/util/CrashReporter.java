/*
 * Crash reporting for the captcha SDK, built on BaseJavaCrashHandler. init must run first. It
 * stores the user id, reads or creates a UUID device id kept in default shared preferences,
 * records the start time and gives the base handler a log directory. A static flag turns later
 * init calls into no-ops. buildStartInfo and buildCrashInfo then pack fixed SDK identifiers, Build
 * fields and those stored values into head and data JSON strings. The single instance is reached
 * through SingletonHolder.
 */
package app.captcha.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nis.basesdk.Logger;
import com.netease.nis.basesdk.crash.BaseJavaCrashHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashReporter extends BaseJavaCrashHandler {

    /**
     * Set by init. A null or empty value is reported as an empty string in extraInfo.
     */
    public String userId;
    /**
     * Millisecond timestamp taken in init, reported as STARTTIME next to CRASHTIME.
     */
    public long startTime;
    /**
     * UUID read from preferences, so it stays the same across launches once it has been saved.
     */
    public String deviceId;
    /**
     * Static, so it guards init for the whole process. This code only ever sets it to true.
     */
    public static boolean initialized = false;

    /**
     * Private, so instances come only from SingletonHolder.INSTANCE.
     */
    private CrashReporter() {
    }

    /**
     * Builds the crash payload. head holds protocol fields. data holds the SDK identity, the
     * trace, and machineInfo and extraInfo stored as JSON text inside data.
     */
    @Override
    public Map<String, String> buildCrashInfo(String crashInfo) {
        JSONObject head = new JSONObject();
        JSONObject data = new JSONObject();

        JSONObject machineInfo = new JSONObject();
        JSONObject extraInfo = new JSONObject();

        // If a put throws, the remaining fields are skipped, but the partly filled objects are
        // still returned.
        try {
            head.put("version", "1.0.1");
            head.put("appid", "YOUR_APP_ID");
            head.put("uploadtime", System.currentTimeMillis());
            head.put("isencoded", 0);

            data.put("appname", "网易易盾验证码SDK");
            data.put("version", "3.4.1.1");
            data.put("packagename", "com.netease.nis.captcha");
            data.put("tag", "java");
            data.put("exceptiontype", "exception");
            data.put("crashinfo", crashInfo);

            // machine info
            machineInfo.put("OS", Build.VERSION.CODENAME);
            machineInfo.put("OSVERSION", Build.VERSION.RELEASE);
            machineInfo.put("STARTTIME", startTime);
            machineInfo.put("CRASHTIME", System.currentTimeMillis());
            machineInfo.put("DEVICEID", deviceId);
            machineInfo.put("FINGERPRINT", Build.FINGERPRINT);
            machineInfo.put("MANUFACTURER", Build.MANUFACTURER);
            machineInfo.put("DEVICE", Build.DEVICE);
            machineInfo.put("MODEL", Build.MODEL);
            // Every supported ABI is joined with commas, for example arm64-v8a,armeabi-v7a.
            machineInfo.put("CPU_ABI", TextUtils.join(",", Build.SUPPORTED_ABIS));

            // Stored as a string, not a nested object, so data carries escaped JSON text.
            data.put("machineInfo", machineInfo.toString());

            // extra info
            extraInfo.put("UserId", TextUtils.isEmpty(userId) ? "" : userId);
            data.put("extraInfo", extraInfo.toString());
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }

        // Both values are JSON text, under the same head and data keys that buildStartInfo uses.
        HashMap<String, String> crashInfoMap = new HashMap<>();
        crashInfoMap.put("head", head.toString());
        crashInfoMap.put("data", data.toString());
        return crashInfoMap;
    }

    /**
     * Builds the startup payload. head has the same layout as crash reports, while data holds flat
     * device fields and no trace.
     */
    @Override
    public Map<String, String> buildStartInfo() {
        JSONObject head = new JSONObject();
        JSONObject data = new JSONObject();

        try {
            head.put("version", "1.0.1");
            head.put("appid", "YOUR_APP_ID");
            head.put("uploadtime", System.currentTimeMillis());
            head.put("isencoded", 0);

            data.put("appname", "网易易盾验证码SDK");
            data.put("appver", "3.4.1.1");
            data.put("packagename", "com.netease.nis.captcha");
            data.put("open_udid", deviceId);
            data.put("os", Build.VERSION.CODENAME);
            data.put("osVersion", Build.VERSION.RELEASE);
            data.put("device", Build.DEVICE);
            data.put("model", Build.MODEL);
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }

        HashMap<String, String> startInfoMap = new HashMap<>();
        startInfoMap.put("head", head.toString());
        startInfoMap.put("data", data.toString());
        return startInfoMap;
    }

    @Override
    public boolean interceptHandleException(Throwable ex) {
        // Intercepts crashes whose stack trace does not mention the captcha package
        String errorMessage = Log.getStackTraceString(ex);
        // A null trace string makes this return false.
        return errorMessage != null && !errorMessage.contains("com.netease.nis.captcha.");
    }

    /**
     * Call before any report is built. Otherwise deviceId stays null and startTime stays 0.
     */
    public void init(String userId, Context context) {
        if (!initialized) {
            this.userId = userId;
            //获取uuid
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String uuid;
            // Reuses the stored id. Only on first run is a random UUID created and saved,
            // asynchronously through apply.
            if (preferences.contains("uuid")) {
                uuid = preferences.getString("uuid", "");
            } else {
                uuid = UUID.randomUUID().toString();
                preferences.edit().putString("uuid", uuid).apply();
            }
            deviceId = uuid;
            startTime = System.currentTimeMillis();
            // crash日志初始化
            if (context.getExternalFilesDir("cCrash") != null) {
                super.initialize(context.getExternalFilesDir("cCrash").toString());
            } else {
                super.initialize(context.getFilesDir().toString());
            }
            initialized = true;
        }
    }


    /**
     * The class initializer creates INSTANCE the first time INSTANCE is accessed.
     */
    public static class SingletonHolder {

        @SuppressLint("StaticFieldLeak")
        public static final CrashReporter INSTANCE;

        static {
            INSTANCE = new CrashReporter();
        }
    }
}
