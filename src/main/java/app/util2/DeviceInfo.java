/*
 * Gathers device, app and network identifiers for reporting, caching most of them in static fields
 * or in the "xsbusisdk_common" preferences so later calls, or later launches, return the same
 * values. buildSummary and getJsonInfo are the two aggregators: each calls the individual getters
 * and joins their results into a bracketed text line or a JSON string. Each aggregator returns a
 * fixed fallback if anything throws. Many getters reach the app through
 * AppInitializer.application, so it must be set before they run. A separate helper styles an
 * activity's status bar according to the detected ROM.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.startup.AppInitializer;
import app.util.AppUtils;

import com.pelrimex.xianqdj.utils.IDT;
import com.pelrimex.xianqdj.utils.TelephonyInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import org.json.JSONObject;

public class DeviceInfo {
    /**
     * Process-wide cache filled by getDeviceImei; null means not yet looked up, while "" means the
     * lookup ran and found nothing, so it is not retried.
     */
    public static String imei;
    /**
     * Cache filled by getCarrier with the subscriber ID, or "" when none was obtainable, so the
     * telephony query runs at most once per process.
     */
    public static String imsi;

    /**
     * Cache for getAndroidId with the same null-versus-empty rule as imei.
     */
    public static String androidId;


    /**
     * Returns the first-use timestamp: the first successful call formats the current time with the
     * pattern below and stores it under "active_ttl", and every later call returns that stored
     * text unchanged.
     */
    public static String getActiveTime() {
        try {
            SharedPreferences sp = AppInitializer.application.getSharedPreferences("xsbusisdk_common", Context.MODE_PRIVATE);
            String activeTime = sp.getString("active_ttl", "");
            if (!TextUtils.isEmpty(activeTime)) {
                return activeTime;
            } else {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
                String curTime = sdf.format(new Date());
                // commit() writes synchronously, so the value is on disk before it is returned and
                // a second call cannot produce a different time.
                sp.edit().putString("active_ttl", curTime).commit();
                return curTime;
            }
        } catch (Exception e) {
            // Any failure, such as AppInitializer.application still being null, yields "" and
            // stores nothing.
            return "";
        }
    }


    /**
     * Returns "" when no "tdid" has been stored; this class never writes that key.
     */
    public static String getTdid() {
        return AppInitializer.application.getSharedPreferences("xsbusisdk_common", Context.MODE_PRIVATE).getString("tdid", "");
    }


    /**
     * Returns a per-install number in 0..999 that is drawn once and persisted; -1 marks "not yet
     * drawn", which nextInt(1000) can never produce, so the stored value is reused on every later
     * call.
     */
    public static int getRandomId() {
        try {
            SharedPreferences sp = AppInitializer.application.getSharedPreferences("xsbusisdk_common", Context.MODE_PRIVATE);
            int id = sp.getInt("randomid", -1);
            if (id == -1) {
                id = new Random().nextInt(1000);
                sp.edit().putInt("randomid", id).commit();
            }
            return id;
        } catch (Exception e) {
            // A 0 returned on failure cannot be told apart from a genuinely drawn 0.
            return 0;
        }
    }

    /**
     * Builds one text line of four bracketed groups, each preceded by " | ": app info (package,
     * version code, "sv=2", market channel, "r=" random id, "t=" activation time), device info
     * (brand, model, SDK level, prinfo, tdcode:pmcode), identifiers (Android ID, MAC, IMEI, IDT
     * device id, udid, tdid and a trailing empty field), and promotion info.
     */
    public static String buildSummary() {
        try {
            Context context = AppInitializer.application;
            StringBuilder sb = new StringBuilder()
                    .append(" | [")
                    .append(context.getPackageName()).append(",")
                    .append(getVersionCode(context)).append(",")
                    .append("sv=2").append(",")
                    .append(AppUtils.getMarketChannel()).append(",")
                    .append("r=").append(getRandomId()).append(",")
                    .append("t=").append(getActiveTime())
                    .append("] | [")
                    .append(TextUtils.isEmpty(Build.BRAND) ? "unknown" : Build.BRAND).append(",")
                    .append(Build.MODEL).append(",")
                    .append(Build.VERSION.SDK_INT).append(",");

            // prinfo defaults to "0" both when the key is absent and when reading it throws, so a
            // preference failure does not abort the whole summary.
            String prinfo = "0";
            try {
                prinfo = AppInitializer.application.getSharedPreferences("xsbusisdk_common", Context.MODE_PRIVATE).getString("prinfo", "0");
            } catch (Exception ignore) {
            }
            sb.append(prinfo).append(",");
            sb.append(getTdPmCode()).append("]")
                    .append(" | [").append(getAndroidId(context)).append(",")
                    .append(getMacAddress3(context)).append(",")
                    .append(getDeviceImei(context)).append(",")
                    .append(IDT.getDeviceID(context)).append(",")
                    .append(AppInitializer.application.getSharedPreferences("xsbusisdk_common", Context.MODE_PRIVATE).getString("udid", "")).append(",")
                    .append(getTdid()).append(",")
                    .append("")
                    .append("]")
                    .append(" | [").append(AppUtils.getPromotionInfo())
                    .append("]");
            return sb.toString();
        } catch (Exception e) {
            // Any exception from a getter yields "" rather than a partial line.
            return "";
        }
    }

    /**
     * Collects the same identifiers plus root, emulator, carrier, network and permission flags
     * into a JSON object and returns its text; any Throwable, including errors, returns the fixed
     * string "12345" instead.
     */
    public static String getJsonInfo() {
        try {
            Context context = AppInitializer.application;
            JSONObject obj = new JSONObject();
            obj.put("is_root", isRooted());
            obj.put("imei", getDeviceImei(context));
            obj.put("mac", getMacAddress3(context));
            obj.put("is_emulator", isEmulator(context));
            obj.put("channel", AppUtils.getMarketChannel());
            obj.put("carrier", getCarrier(context));
            // 网络类型
            String net;
            try {
                // Ethernet, unknown and no network give "unknow".
                switch (AppUtils.getNetworkType()) {
                    case NETWORK_WIFI:
                        net = "WIFI";
                        break;
                    case NETWORK_4G:
                        net = "4G";
                        break;
                    case NETWORK_3G:
                        net = "3G";
                        break;
                    case NETWORK_2G:
                        net = "2G";
                        break;
                    default:
                        net = "unknow";
                }
            } catch (Exception e) {
                net = "unknow";
            }

            obj.put("net", net);
            // Build.VERSION.SDK is the SDK level as a string, so "android_ver" and "android_sdk"
            // carry the same number in two types.
            obj.put("android_ver", Build.VERSION.SDK);
            obj.put("android_sdk", Build.VERSION.SDK_INT);
            obj.put("brand", TextUtils.isEmpty(Build.BRAND) ? "unknown" : Build.BRAND);
            obj.put("model", Build.MODEL);
            // Stored as a string; it is "-1" when getVersionCode failed.
            obj.put("version_code", String.valueOf(getVersionCode(context)));
            String versionName;
            try {
                // Any exception while reading package info leaves "unknown" as the version name.
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384).versionName;
            } catch (Exception e) {
                versionName = "unknown";
            }

            obj.put("version_name", versionName);
            obj.put("package_name", context.getPackageName());
            obj.put("os", "android");
            obj.put("android_id", getAndroidId(context));
            // One stored int per entry of PermissionKeys.keys, appended in that order with no
            // separator and 0 for absent keys; for three keys holding 1, 0 and 1 the field is
            // "101". If reading fails midway, whatever was appended so far is kept.
            StringBuffer permission = new StringBuffer();
            try {
                SharedPreferences sp = AppInitializer.application.getSharedPreferences("xsbusisdk_common", Context.MODE_PRIVATE);
                for (String key : PermissionKeys.keys) {
                    permission.append(sp.getInt(key, 0));
                }
            } catch (Exception e) {
            }
            obj.put("permission", permission.toString());
            obj.put("oaid", IDT.getDeviceID(context));
            // System.nanoTime is a monotonic counter with an arbitrary origin, not wall-clock
            // time.
            obj.put("timer", System.nanoTime() + "");
            // phoneid prefers tdid and falls back to udid, so it may equal either of the two
            // fields that follow.
            obj.put("phoneid", getTdidOrUdid() + "");
            obj.put("udid", AppInitializer.application.getSharedPreferences("xsbusisdk_common", Context.MODE_PRIVATE).getString("udid", "") + "");
            obj.put("tdid", getTdid() + "");
            StringBuilder sb = new StringBuilder();
            String prinfo = "0";
            try {
                prinfo = AppInitializer.application.getSharedPreferences("xsbusisdk_common", Context.MODE_PRIVATE).getString("prinfo", "0");
            } catch (Exception ignore) {
            }
            // "report" has the form "prinfo:tdcode:pmcode"; with nothing stored it reads
            // "0:-1:-1".
            sb.append(prinfo).append(":");
            sb.append(getTdPmCode());
            obj.put("report", sb.toString());
            obj.put("sdk_version", "2");

            return obj.toString();
        } catch (Throwable e) {
            return "12345";
        }
    }

    /**
     * Returns the installed version code, or -1 on failure: when the lookup throws
     * NameNotFoundException pi stays null, the dereference below throws, and the outer catch turns
     * that into -1.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo pi = null;
            try {
                pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            } catch (PackageManager.NameNotFoundException e) {
            }
            return pi.versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Looks up the platform "status_bar_height" dimension by name at runtime; returns 0 when the
     * resource id is 0 or the lookup throws.
     */
    public static int getStatusBarHeight(Context context) {
        // 获得状态栏高度
        int result = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the hardware address of the interface named "wlan0" (case-insensitive) and formats it
     * as upper-case hex pairs joined by colons, e.g. bytes 0x0A 0x1B 0x2C become "0A:1B:2C".
     * Returns "" when the interface is absent, has no address or enumeration fails.
     */
    public static String getWlanMacAddress() {
        String mac = "";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two hex digits plus a colon; the final colon is trimmed
                    // below.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                mac = res1.toString();

                return mac;
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return "";
    }

    /**
     * Reads the IMEI in up to three ways: the public getImei on API 26+, then on older releases
     * the same-named method via reflection, then getDeviceId accepted only when exactly 15
     * characters long. Any Throwable, such as a SecurityException from the telephony calls, yields
     * "".
     */
    @SuppressLint("MissingPermission")
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) AppInitializer.application.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26+ the result is returned directly, so a null from the platform reaches
                // the caller and the later fallbacks are not tried.
                return tm.getImei();
            }

            try {
                Method getImei = tm.getClass().getDeclaredMethod("getImei");
                getImei.setAccessible(true);
                String imeiTmp = (String) getImei.invoke(tm);
                if (imeiTmp != null) {
                    return imeiTmp;
                }
            } catch (Exception e) {
            }
            String imeiTmp = tm.getDeviceId();
            // Identifiers of any other length fall through to "".
            if (imeiTmp != null && imeiTmp.length() == 15) {
                return imeiTmp;
            }
        } catch (Throwable e) {
        }

        return "";
    }

    /**
     * Returns true as soon as any emulator sign is found: three system properties first, then a
     * null or placeholder device id, an "intel" or "amd" substring in /proc/cpuinfo, and a
     * Build.MODEL of "sdk" or "google_sdk".
     */
    @SuppressLint("MissingPermission")
    public static boolean isEmulator(Context context) {
        try {
            if ("sdk".equals(getSystemProperty("ro.product.model"))) {
                return true;
            }
            if ("test-keys".equals(getSystemProperty("ro.build.tags"))) {
                return true;
            }
            if ("1".equals(getSystemProperty("ro.kernel.qemu"))) {
                return true;
            }

            // Any exception inside this block, such as getDeviceId being refused, skips the
            // remaining checks and the method returns false.
            try {
                TelephonyManager tm = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
                String imei = tm.getDeviceId();
                if (imei == null || imei.equals("000000000000000")) { // 模拟器的特性
                    return true;
                }
                String cpuInfo = readCpuInfo();
                // readCpuInfo lower-cases its output, so these lower-case substrings also match
                // mixed-case vendor names in the file.
                if (cpuInfo.contains("intel") || cpuInfo.contains("amd")) {
                    return true;
                }
                if (Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk")) {
                    return true;
                }
            } catch (Exception e) {
            }
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * Runs cat on /proc/cpuinfo as a child process and returns all output lines joined without
     * separators, lower-cased; returns "" if the process cannot be started or read. Only
     * IOException is caught, so other exceptions reach the caller.
     */
    public static String readCpuInfo() {
        String result = "";
        try {
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);

            Process process = cmd.start();
            StringBuffer sb = new StringBuffer();
            String readLine = "";
            BufferedReader responseReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
            while ((readLine = responseReader.readLine()) != null) {
                sb.append(readLine);
            }
            responseReader.close();
            result = sb.toString().toLowerCase();
        } catch (IOException ex) {
        }
        return result;
    }

    /**
     * Maps the SIM operator to "CMCC", "CUCC", "CTCC" or "unknown", first by subscriber-ID prefix
     * and, when no subscriber ID is available, by the SIM serial number. Any exception returns
     * "unknown".
     */
    public static String getCarrier(Context context) {
        try {
            String sIMSI = imsi;
            if (sIMSI == null) {
                try {
                    TelephonyManager info = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    sIMSI = info.getSubscriberId();
                } catch (Throwable e) {
                }

                if (TextUtils.isEmpty(sIMSI)) {
                    sIMSI = "";
                }

                // Caching "" as well as real values means a failed lookup is cached too, so later
                // calls go straight to the serial-number path.
                imsi = sIMSI;
            }

            if (!TextUtils.isEmpty(sIMSI)) {
                // Prefixes 46000, 46002, 46020 and 46007 give "CMCC"; 46001 and 46006 give "CUCC";
                // 46003, 46005 and 46011 give "CTCC"; any other non-empty ID gives "unknown". For
                // example "460011234567890" returns "CUCC".
                if (!sIMSI.startsWith("46000") && !sIMSI.startsWith("46002") && !sIMSI.startsWith("46020") && !sIMSI.startsWith("46007")) {
                    if (!sIMSI.startsWith("46001") && !sIMSI.startsWith("46006")) {
                        if (sIMSI.startsWith("46003") || sIMSI.startsWith("46005") || sIMSI.startsWith("46011")) {
                            return "CTCC";
                        }
                        return "unknown";
                    } else {
                        return "CUCC";
                    }
                } else {
                    return "CMCC";
                }
            }

            // Reached only when the subscriber ID is empty; when the serial number has a
            // recognised prefix and enough length, a slice of it replaces sIMSI for the checks
            // below.
            String sICCID = "";

            try {
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                sICCID = telManager.getSimSerialNumber();
            } catch (Throwable e) {
            }

            if (!TextUtils.isEmpty(sICCID)) {
                if (sICCID.startsWith("898600") && sICCID.length() > 10) {
                    sIMSI = sICCID.substring(8, 10);
                } else if (sICCID.startsWith("898603") && sICCID.length() > 13) {
                    sIMSI = sICCID.substring(10, 13);
                }
            }

            // An empty value gives "unknown"; prefixes 898600 and 898602 give "CMCC", 898603 gives
            // "CUCC", 898601 gives "CTCC".
            if (TextUtils.isEmpty(sIMSI)) {
                return "unknown";
            } else if (!sIMSI.startsWith("898600") && !sIMSI.startsWith("898602")) {
                return sIMSI.startsWith("898603") ? "CUCC" : (sIMSI.startsWith("898601") ? "CTCC" : "unknown");
            } else {
                return "CMCC";
            }
        } catch (Exception e) {
            return "unknown";
        }
    }

    /**
     * Reports root when an su file exists in any of eight binary directories; stops at the first
     * hit and returns false if none exists or a check throws.
     */
    public static boolean isRooted() {
        try {
            String[] paths = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/system/bin/failsafe/",
                    "/data/local/xbin/", "/data/local/bin/", "/data/local/"};
            for (String path : paths) {
                if (new File(path + "su").exists()) {
                    return true;
                }
            }
        } catch (Throwable e) {
        }

        return false;
    }

    /**
     * Returns the Wi-Fi MAC, caching it in "xsbusisdk_common" under a key name produced by
     * AppUtils.aesDecrypt. A cached non-null value, even "", is returned at once; otherwise the
     * address is looked up and only a non-empty result is written back, so empty lookups are
     * retried on the next call.
     */
    public static String getMacAddress3(Context context) {
        String mac = "";

        SharedPreferences sp;
        String sMac;
        try {
            sp = context.getSharedPreferences("xsbusisdk_common", Context.MODE_PRIVATE);
            sMac = sp.getString(AppUtils.aesDecrypt("7WtGipdZEsf4ocWP/rqW4Q", "key_abu"), (String) null);
            if (sMac != null) {
                return sMac;
            }
        } catch (Throwable e) {
            // If the preferences or key cannot be read, the method returns "" without any lookup.
            return mac;
        }

        try {
            // Before API 23 the address comes from the connected Wi-Fi info; from API 23 on it is
            // read from the wlan0 interface instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                try {
                    WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    if (!TextUtils.isEmpty(wifiMgr.getConnectionInfo().getMacAddress())) {
                        mac = wifiMgr.getConnectionInfo().getMacAddress();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mac = getWlanMacAddress();
            }
        } catch (Throwable e) {
            // sMac is still null here because the cache held nothing, so this path returns null.
            return sMac;
        }

        try {
            if (!TextUtils.isEmpty(mac)) {
                sp.edit().putString(AppUtils.aesDecrypt("7WtGipdZEsf4ocWP/rqW4Q", "key_abu"), mac).commit();
                sMac = mac;
                return sMac;
            }
        } catch (Throwable ignore) {
        }

        // An empty lookup result is returned without being stored.
        sMac = mac;
        return sMac;
    }

    /**
     * Calls the hidden android.os.SystemProperties.get(String) by reflection; because the method
     * is static, the receiver argument passed to invoke is ignored. Returns "" when reflection
     * fails or the call returns null.
     */
    public static String getSystemProperty(String property) {
        String valueString = "";

        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            Object value = method.invoke(clazz, property);
            if (value != null) {
                valueString = String.valueOf(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return valueString;
    }

    /**
     * Prefers the stored "tdid" and falls back to "udid"; both default to "", so the result is
     * never null.
     */
    public static String getTdidOrUdid() {
        SharedPreferences sp = AppInitializer.application.getSharedPreferences("xsbusisdk_common", Context.MODE_PRIVATE);
        String tdid = sp.getString("tdid", "");
        if (TextUtils.isEmpty(tdid)) {
            return sp.getString("udid", "");
        }
        return tdid;
    }

    /**
     * Reads the Android ID once per process and caches it; while
     * app.util2.AppUtils.isRealNameOpen() is true the setting is not read and "" is cached, which
     * stays for the rest of the process even if that flag later changes.
     */
    public static String getAndroidId(Context context) {
        if (androidId == null) {
            if (!app.util2.AppUtils.isRealNameOpen()) {
                try {
                    androidId = Settings.System.getString(context.getContentResolver(), "android_id");
                } catch (Exception e) {
                }
            }
            if (TextUtils.isEmpty(androidId)) {
                androidId = "";
            }
        }
        return androidId;
    }

    /**
     * Resolves the IMEI once per process: getImei first, then TelephonyInfo when that is empty. An
     * empty or failed outcome is cached as "", so later calls never retry.
     */
    public static String getDeviceImei(Context context) {
        if (imei == null) {
            try {
                imei = getImei();
                if (TextUtils.isEmpty(imei)) {
                    TelephonyInfo telephonyInfo = TelephonyInfo.getInfo(context);
                    // A non-null secondary IMEI is used only when the primary is empty; otherwise
                    // the primary is taken as is, which may be null and is normalised to "" below.
                    if (telephonyInfo.secondaryImei != null) {
                        if (TextUtils.isEmpty(telephonyInfo.primaryImei)) {
                            imei = telephonyInfo.secondaryImei;
                        }
                    } else {
                        imei = telephonyInfo.primaryImei;
                    }
                }
            } catch (Throwable e) {
            }
            if (TextUtils.isEmpty(imei)) {
                imei = "";
            }
        }
        return imei;
    }

    /**
     * Returns "tdcode:pmcode" with -1 for missing keys, e.g. "-1:-1" before either is stored.
     */
    public static String getTdPmCode() {
        SharedPreferences sp = AppInitializer.application.getSharedPreferences("xsbusisdk_common", Context.MODE_PRIVATE);
        return sp.getInt("tdcode", -1) + ":" + sp.getInt("pmcode", -1);
    }

    /**
     * 小米、魅族、6.0以上，都有自己的判断方法
     */
    public static void setStatusBarStyle(Activity activity, int bgColor, boolean isbg) {
        // vv selects the styling path: 1 sets extra window flags via reflection, 2 edits the
        // meizuFlags field, 3 uses the standard light-status-bar flag, and the initial 4 matches
        // no case, so only the colour is applied.
        int vv = 4;
        Window window = activity.getWindow();
        // Below API 23 the status bar is only made translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 1-MIUI 2-Flyme 3-6.0以上
            if (AppUtils.isMiuiRom()) {
                vv = 3;
            } else {
                room:
                {
                    boolean ret = false;
                    // Even when AppUtils.isMiuiRom is false, build.prop is checked for
                    // ro.miui.ui.version.code of 4 or more; an unreadable file or non-numeric
                    // value leaves ret false.
                    try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                        Properties prop = new Properties();
                        prop.load(in);
                        String property = prop.getProperty("ro.miui.ui.version.code", null);
                        ret = property != null && Integer.parseInt(property) >= 4;
                    } catch (Exception e) {
                    }
                    if (ret) {
                        vv = 1;
                        // Leaving the labelled block here skips the display-string check once path
                        // 1 is chosen.
                        break room;
                    }
                    String rom = Build.DISPLAY;
                    boolean isFlyme = false;
                    if (!TextUtils.isEmpty(rom) && rom.contains("Flyme")) {
                        String[] temp = rom.split(" ");
                        for (String v : temp) {
                            if (v.matches("^[4-9]\\.(\\d+\\.)+\\S*")) {
                                isFlyme = true;
                                break;
                            }
                        }
                    }

                    if (isFlyme)
                        vv = 2;
                    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        vv = 3;
                    }
                }
            }
            switch (vv) {
                case 3:
                    View decorView = activity.getWindow().getDecorView();
                    if (isbg) {
                        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark status-bar icons on a
                        // light background; the other branch restores the stable fullscreen layout
                        // set above.
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    break;
                case 2:
                    try {
                        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                        Field darkFlag = WindowManager.LayoutParams.class
                                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                        Field meizuFlags = WindowManager.LayoutParams.class
                                .getDeclaredField("meizuFlags");
                        darkFlag.setAccessible(true);
                        meizuFlags.setAccessible(true);
                        // The flag bit comes from a static field and the current value from the
                        // window's layout params; setting or clearing that bit and re-applying the
                        // params switches icon darkness.
                        int bit = darkFlag.getInt(null);
                        int value = meizuFlags.getInt(lp);
                        if (isbg) {
                            value |= bit;
                        } else {
                            value &= ~bit;
                        }
                        meizuFlags.setInt(lp, value);
                        activity.getWindow().setAttributes(lp);
                    } catch (Exception e) {
                    }
                    break;
                case 1:
                    Window window1 = activity.getWindow();        //更改状态栏字体颜色,黑色或者白色
                    if (window1 != null) {
                        Class clazz = window1.getClass();
                        try {
                            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                            int darkModeFlag = field.getInt(layoutParams);
                            // setExtraFlags(value, mask) changes only the bits in mask, so passing
                            // the flag as both sets it and passing 0 with it as mask clears it.
                            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                            if (isbg) {
                                //状态栏亮色且黑色字体
                                extraFlagField.invoke(window1, darkModeFlag, darkModeFlag);
                            } else {
                                //清除黑色字体
                                extraFlagField.invoke(window1, 0, darkModeFlag);
                            }
                            // 小米手机 MIUI 6.0以上
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && AppUtils.isMiuiRom()) {
                                if (isbg) {
                                    activity.getWindow().getDecorView().setSystemUiVisibility(
                                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                } else {
                                    activity.getWindow().getDecorView().setSystemUiVisibility(
                                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
            }
            // The system-bar background flag lets setStatusBarColor take effect; it runs after
            // every path, including vv 4.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
