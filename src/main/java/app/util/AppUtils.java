/*
 * Static helpers used across the app: dispatching reports, building query strings, AES decoding of
 * payloads and preference keys, root, emulator and single-instance checks, network and traffic
 * queries, log and database export, Glide image loading, WeChat login and reward computation. The
 * public static fields act as shared mutable state. listLogFilesInRange leaves its outcome in
 * errorMessage and matchedFileNames, and exportDatabases sets hasDbFileName and dbFileName.
 * getProcessName, getNetworkTrafficBytes and instantiate keep their results in processName, appUid
 * and reflectedInstance. Preference helpers always pass keys through aesEncrypt, so a value saved
 * by saveLong or saveInt is found only through the same plain key text.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.LocalServerSocket;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;

import com.ad.android.alog.Alog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.pelrimex.xianqdj.AppApplication;
import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.bean.UserBean;
import com.pelrimex.xianqdj.config.CircleRewardConfig;
import com.pelrimex.xianqdj.utils.NetworkUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.data.UserStore;
import app.network.retrofit.ApiClient;
import app.network.retrofit.ResultCallback;
import app.startup.AppInitializer;
import app.device.CheckResult;
import app.device.ShellExecutor;
import app.device.SingleInstanceGuard;
import app.device.SystemProperties;
import app.sdk.callback.ApiHandler;
import app.ui.list.LoadingDialog;
import app.util2.DeviceInfo;
import app.util2.DeviceUtils;
import app.util2.WxLoginManager;
import app.report.LogFileFilter;
import app.report.Logs;
import app.report.ReportDispatcher;
import app.report.ReportRequest;
import app.report.FileUtils;
import app.sdk.base.SdkConfig;
import app.common.MatchPredicate;
import app.common.ProcessNameCache;
import app.open.DyObject;
import app.open.OpenApiResult;

@Deprecated
public final class AppUtils {
   /**
    * startTime and endTime hold the range given to the latest listLogFilesInRange call; they are
    * overwritten there on every call, even when the range is rejected.
    */
   public static long startTime;
   /**
    * Set by exportDatabases on each call: true with dbFileName filled means only that one database
    * is exported; false means every .db file is exported and dbFileName keeps its earlier value.
    */
   public static boolean hasDbFileName;
   public static String cachedValue;
   /**
    * Null after a successful listing; when no log file matches, holds the names LogFileFilter
    * collected during the scan.
    */
   public static ArrayList<String> matchedFileNames;
   /**
    * Uid of this app's package; -1 until getNetworkTrafficBytes resolves it, after which it is
    * reused. It is volatile so a uid resolved on one thread is visible to calls on other threads.
    */
   public static volatile int appUid = -1;
   public static Context appContext;
   /**
    * Sanitized process name cached by getProcessName; once non-null it is returned for every later
    * call, whatever context is passed.
    */
   public static String processName;
   /**
    * Last object built by instantiate, or null when that build failed; each call replaces it.
    */
   public static ApiHandler reflectedInstance;
   /**
    * Reason for an empty result of listLogFilesInRange; it is reset to null at the start of each
    * call.
    */
   public static String errorMessage;
   public static String dbFileName;
   /**
    * When null, log becomes a no-op and listLogFilesInRange returns an empty array.
    */
   public static Alog logger;
   /**
    * One shared dialog; showLoadingDialog reuses it only while it belongs to the same context.
    */
   public static LoadingDialog loadingDialog;
   public static long endTime;

   /**
    * Wraps the event in a ReportRequest, sets code and message as fields and hands it to
    * ReportDispatcher. Logging to Logs happens only when SdkConfig.debug is on.
    */
   public static void reportEvent(String commandId, String message, int code, Map<String, String> params) {
      if (SdkConfig.debug) {
         Logs.print(new String[]{"report: commandId=" + commandId, ", message=" + message, ", code=" + code,
            ", specificParams=" + params});
      }

      HashMap<String, String> requestParams = null;
      if (params != null) {
         // Copying the map means later changes to the caller's map do not reach the request; a
         // null map stays null rather than becoming empty.
         requestParams = new HashMap<>(params);
      }

      ReportRequest request = new ReportRequest(0, false, commandId, requestParams);
      request.code = code;
      request.message = message;
      ReportDispatcher.dispatch(request);
   }

   /**
    * Returns url untouched when it is digits only or there is nothing to add. Otherwise it appends
    * sdk_version=400 followed by every entry whose value is non-null, with keys and values
    * URL-encoded as UTF-8. Example: "base" with {k="v w"} gives "base?sdk_version=400&k=v+w", and
    * "base?x=1" gives "base?x=1&sdk_version=400&k=v+w". Entry order follows the map's iteration
    * order.
    */
   public static String appendParams(String url, Map<String, String> params) {
      if (TextUtils.isDigitsOnly(url) || params == null || params.isEmpty()) {
         return url;
      }

      StringBuilder sb = new StringBuilder();
      // A URL without '?' has no query yet, so one is opened here; a URL that already has one
      // keeps it, and parameters are joined with '&'.
      if (url.indexOf("?") < 0) {
         // calculate the separator between base URL and merged parameters
         sb.append(url).append("?");
      } else {
         sb.append(url);
      }
      // add the SDK version parameter automatically
      if (sb.toString().endsWith("?")) {
         sb.append(urlEncode("sdk_version", "UTF-8")).append("=").append(urlEncode(String.valueOf(400), "UTF-8"));
      } else {
         sb.append("&").append(urlEncode("sdk_version", "UTF-8")).append("=").append(urlEncode(String.valueOf(400), "UTF-8"));
      }

      if (params.size() > 0) {
         Set<Map.Entry<String, String>> entries = params.entrySet();
         for (Map.Entry<String, String> entry : entries) {
            // Null values are skipped, since URLEncoder.encode throws NullPointerException on null
            // input.
            if (params.get(entry.getKey()) != null) {
               if (sb.toString().endsWith("?")) {
                  sb.append(urlEncode(entry.getKey(), "UTF-8")).append("=").append(urlEncode(params.get(entry.getKey()), "UTF-8"));
               } else {
                  sb.append("&").append(urlEncode(entry.getKey(), "UTF-8")).append("=").append(urlEncode(params.get(entry.getKey()), "UTF-8"));
               }
            }
         }
      }
      return sb.toString();
   }

   /**
    * Base64-decodes data, decrypts it with AES in ECB mode without padding using key's bytes in
    * the platform default charset, and trims the text at the first '$'. Because no padding is
    * stripped, the decrypted text keeps whatever fills its last 16-byte block. An empty key, a key
    * length AES rejects (anything but 16, 24 or 32 bytes), ciphertext that is not a multiple of 16
    * bytes, and bad Base64 all yield "".
    */
   public static String decryptBase64Aes(byte[] data, String key) {
      String result = "";
      try {
         byte[] content = Base64.decode(data, Base64.DEFAULT);
         // The key is checked only after decoding, but an empty key and a decoding failure end in
         // the same empty result.
         if (TextUtils.isEmpty(key)) {
            return "";
         }

         try {
            SecretKeySpec sks = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, sks);
            byte[] plaintext = cipher.doFinal(content);
            result = new String(plaintext);
            // the plaintext ends at the first '$'
            int index = result.indexOf("$");
            if (index != -1) {
               result = result.substring(0, index);
            }
         } catch (Exception ignored) {
         }
      } catch (Exception ignored1) {
      }
      return result;
   }

   /**
    * Produces the same results as decryptBase64Aes; each stage (decode, decrypt, trim) sits in its
    * own try block, so a failure returns the empty string right away.
    */
   public static String decryptAesPayload(byte[] data, String key) {
      String result = "";
      byte[] content;
      try {
         content = Base64.decode(data, Base64.DEFAULT);
      } catch (Exception e) {
         return result;
      }
      if (TextUtils.isEmpty(key)) {
         return "";
      }

      try {
         SecretKeySpec sks = new SecretKeySpec(key.getBytes(), "AES");
         Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
         cipher.init(Cipher.DECRYPT_MODE, sks);
         byte[] plaintext = cipher.doFinal(content);
         result = new String(plaintext);
      } catch (Exception e) {
         return result;
      }

      try {
         // the plaintext ends at the first '$'
         int index = result.indexOf("$");
         if (index != -1) {
            result = result.substring(0, index);
         }
      } catch (Exception ignored) {
      }
      return result;
   }

   /**
    * Turns the checked UnsupportedEncodingException into an unchecked IllegalArgumentException, so
    * callers such as appendParams need no throws clause; with "UTF-8" it does not occur, because
    * every Java platform must support that charset.
    */
   public static String urlEncode(String content, String encode) {
      String encodeContent = "";

      try {
         encodeContent = URLEncoder.encode(content, encode);
      } catch (UnsupportedEncodingException e) {
         throw new IllegalArgumentException(e);
      }

      return encodeContent;
   }

   /**
    * Loads the named class, calls its public no-argument constructor through newInstance and casts
    * the object to ApiHandler. Any failure, including a class that is not an ApiHandler, prints
    * the trace and leaves null in both the field and the return value.
    */
   public static ApiHandler instantiate(String name) {
      try {
         reflectedInstance = (ApiHandler) Class.forName(name).newInstance();
      } catch (Exception e) {
         e.printStackTrace();
         reflectedInstance = null;
      }
      return reflectedInstance;
   }

   /**
    * The stored name is aesEncrypt(key), which is the same for a given key text, so getLongPref
    * finds the value under the same name. commit writes synchronously, and its boolean result is
    * dropped.
    */
   public static void saveLong(String key, long value) {
      getPrefs().edit().putLong(aesEncrypt(key, "KEY_ABU"), value).commit();
   }

   /**
    * Returns true when ro.secure reads "0" or when any of the listed su binaries exists; a missing
    * property or failed reflection falls through to the file checks.
    */
   public static boolean isDeviceRooted() {
      String buildTags = null;

      try {
         // android.os.SystemProperties is hidden from the public SDK, so get is reached through
         // reflection; any failure leaves buildTags null.
         Class<?> systemProperties = Class.forName("android.os.SystemProperties");
         Method get = systemProperties.getMethod("get", String.class);
         Object result = get.invoke(null, "ro.secure");
         if (result != null) {
            buildTags = (String)result;
         }
      } catch (Exception e) {
      }

      if (buildTags == null || !"0".equals(buildTags)) {
         // The paths are checked in order, and the first hit ends the scan.
         String[] path = new String[]{"/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su"};

         for (int i = 0; i < path.length; i++) {
            if (StrUtils.isFileExists(path[i])) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   /**
    * Scores device properties and features; code 0 means the value is missing,
    * 1 means a known emulator signature, 2 means a normal value.
    */
   public static boolean isEmulator(Context context) {
      // Property values come from the SystemProperties singleton held in PropertyHolder.
      SystemProperties properties = SystemProperties.PropertyHolder.instance;
      // The context is checked first because the sensor and package-manager checks below need it.
      if (context == null) {
         throw new IllegalArgumentException("context must not be null");
      } else {
         // deviation adds up weak signals: each missing property, missing feature or sparse
         // environment adds 1 (a missing baseband adds 2), and the result is true only above 3. A
         // property that matches a known emulator marker returns true at once, skipping the rest.
         // Example: missing ro.hardware plus missing baseband gives 3, which alone is false; one
         // more signal, such as no light sensor, makes 4 and true.
         int deviation = 0;

         String hardwareValue = properties.getProperty("ro.hardware");
         CheckResult hardware;
         if (hardwareValue == null) {
            hardware = new CheckResult(0, null);
         } else {
            int code;
            // ro.hardware is compared by its exact lower-cased value, while the later properties
            // use substring matches.
            switch (hardwareValue.toLowerCase()) {
               case "cancro":
               case "vbox86":
               case "nox":
               case "ttvm":
               case "vbox":
               case "intel":
               case "android_x86":
                  code = 1;
                  break;
               default:
                  code = 2;
                  break;
            }
            hardware = new CheckResult(code, hardwareValue);
         }
         // A normal value (code 2) leaves deviation unchanged and moves on to the next property.
         if (hardware.code != 0) {
            if (hardware.code == 1) {
               return true;
            }
         } else {
            ++deviation;
         }

         String flavorValue = properties.getProperty("ro.build.flavor");
         CheckResult flavor;
         if (flavorValue == null) {
            flavor = new CheckResult(0, null);
         } else {
            String lower = flavorValue.toLowerCase();
            flavor = new CheckResult(lower.contains("vbox") || lower.contains("sdk_gphone") ? 1 : 2, flavorValue);
         }
         if (flavor.code != 0) {
            if (flavor.code == 1) {
               return true;
            }
         } else {
            ++deviation;
         }

         String modelValue = properties.getProperty("ro.product.model");
         CheckResult model;
         if (modelValue == null) {
            model = new CheckResult(0, null);
         } else {
            String lower = modelValue.toLowerCase();
            model = new CheckResult(lower.contains("google_sdk") || lower.contains("emulator")
               || lower.contains("android sdk built for x86") ? 1 : 2, modelValue);
         }
         if (model.code != 0) {
            if (model.code == 1) {
               return true;
            }
         } else {
            ++deviation;
         }

         String manufacturerValue = properties.getProperty("ro.product.manufacturer");
         CheckResult manufacturer;
         if (manufacturerValue == null) {
            manufacturer = new CheckResult(0, null);
         } else {
            String lower = manufacturerValue.toLowerCase();
            manufacturer = new CheckResult(lower.contains("genymotion") || lower.contains("netease") ? 1 : 2, manufacturerValue);
         }
         if (manufacturer.code != 0) {
            if (manufacturer.code == 1) {
               return true;
            }
         } else {
            ++deviation;
         }

         String boardValue = properties.getProperty("ro.product.board");
         CheckResult product;
         if (boardValue == null) {
            product = new CheckResult(0, null);
         } else {
            String lower = boardValue.toLowerCase();
            product = new CheckResult(lower.contains("android") || lower.contains("goldfish") ? 1 : 2, boardValue);
         }
         if (product.code != 0) {
            if (product.code == 1) {
               return true;
            }
         } else {
            ++deviation;
         }

         String platformValue = properties.getProperty("ro.board.platform");
         CheckResult platform;
         if (platformValue == null) {
            platform = new CheckResult(0, null);
         } else {
            platform = new CheckResult(platformValue.toLowerCase().contains("android") ? 1 : 2, platformValue);
         }
         if (platform.code != 0) {
            if (platform.code == 1) {
               return true;
            }
         } else {
            ++deviation;
         }

         String baseBandValue = properties.getProperty("gsm.version.baseband");
         CheckResult baseBand;
         if (baseBandValue == null) {
            baseBand = new CheckResult(0, null);
         } else {
            // Unlike the other checks, this match is case-sensitive; the value is not lower-cased.
            baseBand = new CheckResult(baseBandValue.contains("1.0.0.0") ? 1 : 2, baseBandValue);
         }
         if (baseBand.code != 0) {
            if (baseBand.code == 1) {
               return true;
            }
         } else {
            // A missing baseband counts double, so together with two other signals it exceeds the
            // threshold.
            deviation = deviation + 2;
         }

         // low sensor
         if (((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getSensorList(Sensor.TYPE_ALL).size() <= 7) {
            // Seven or fewer reported sensors of any type count as one signal.
            ++deviation;
         }

         // low mobile application
         ShellExecutor shell = ShellExecutor.ShellHolder.instance;
         String result = shell.execShell("pm list package -3");
         // The output is split on "package:", so "package:a\npackage:b" yields ["", "a\n", "b"],
         // one element more than the packages listed; null or empty output counts 0. With that
         // output form, four or fewer third-party packages give at most 5 and add a signal.
         int appCount = TextUtils.isEmpty(result) ? 0 : result.split("package:").length;
         if (appCount <= 5) {
            ++deviation;
         }

         if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            ++deviation;
         }

         if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            ++deviation;
         }

         if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            ++deviation;
         }

         Sensor sensor = (((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_LIGHT));
         if (sensor == null) {
            ++deviation;
         }

         result = shell.execShell("cat /proc/self/cgroup");
         // Only whether the read produced output matters; the cgroup text itself is not inspected.
         CheckResult cgroup = result == null ? new CheckResult(0, null) : new CheckResult(2, result);
         if (cgroup.code == 0) {
            ++deviation;
         }

         // Four or more accumulated signals mean an emulator.
         return deviation > 3;
      }
   }

   /**
    * Reads the stored JSON and returns "result,groupid,planid,creativeid" in that order. Fields
    * absent from the JSON become empty strings through optString, so {"result":"1"} gives "1,,,".
    * A missing, empty or unparsable entry yields "".
    */
   public static String getPromotionInfo() {
      try {
         SharedPreferences prefs = AppInitializer.application.getSharedPreferences("xsbusisdk_common", Context.MODE_PRIVATE);
         String info = prefs.getString("PROMOTION_INFO", null);
         if (!TextUtils.isEmpty(info)) {
            JSONObject jsonObject = new JSONObject(info);
            String groupId = jsonObject.optString("groupid");
            String planId = jsonObject.optString("planid");
            String result = jsonObject.optString("result");
            String creativeid = jsonObject.optString("creativeid");
            return result + "," + groupId + "," + planId + "," + creativeid;
         }
      } catch (Exception e) {
      }
      return "";
   }

   /**
    * Calls setVisibility only when view is non-null, the value differs from the current one, and
    * it is one of VISIBLE, INVISIBLE or GONE; any other int is ignored.
    */
   public static void setVisibilityIfChanged(View view, int visibility) {
      boolean isSpecialVisibility;
      if (view != null && view.getVisibility() != visibility) {
         switch (visibility) {
            case View.VISIBLE:
            case View.INVISIBLE:
            case View.GONE:
               isSpecialVisibility = true;
               break;
            default:
               isSpecialVisibility = false;
         }
         if (isSpecialVisibility) {
            view.setVisibility(visibility);
         }
      }
   }

   /**
    * Binds a local server socket named after the package; a failure means another
    * process already holds it.
    */
   public static boolean isAnotherInstanceRunning() {
      // Double-checked locking creates the shared guard only once, even when threads race here.
      if (SingleInstanceGuard.instance == null) {
         synchronized (SingleInstanceGuard.class) {
            if (SingleInstanceGuard.instance == null) {
               SingleInstanceGuard.instance = new SingleInstanceGuard();
            }
         }
      }
      SingleInstanceGuard guard = SingleInstanceGuard.instance;
      boolean running = false;
      // After a successful bind the socket stays in the guard, so later calls in this process skip
      // binding and report false. After a failed bind the field stays null, and the next call
      // tries again.
      if (guard.serverSocket == null) {
         try {
            guard.serverSocket = new LocalServerSocket(AppInitializer.application.getPackageName());
         } catch (IOException e) {
            running = true;
         }
      }
      return running;
   }

   public static boolean isEmptyString(String str) {
      return str == null || str.length() == 0;
   }

   public static boolean isCollectionEmpty(Collection<?> collection) {
      return collection == null || collection.isEmpty();
   }

   /**
    * Reads a class name from "_dyobject_identifier_" and rewrites every "sdk" in it to
    * "sdk.account", so "x.sdk.Foo" becomes "x.sdk.account.Foo". It instantiates that class with
    * its no-argument constructor and lets it unserialize the same bundle. If there is no name, or
    * loading fails, dyObject is left unset. An exception from unserialize is swallowed after
    * dyObject has been assigned. response must not be null, because getString is called on it
    * directly.
    */
   @SuppressLint("LongLogTag")
   public static OpenApiResult fromBundle(Bundle response) {
      OpenApiResult openApiError = new OpenApiResult();
      String dyobject_identifier = response.getString("_dyobject_identifier_");
      if (dyobject_identifier != null && dyobject_identifier.length() > 0) {
            if(dyobject_identifier.contains("sdk"))
               dyobject_identifier = dyobject_identifier.replace("sdk","sdk.account");
            try {
            openApiError.dyObject = (DyObject) Class.forName(dyobject_identifier).newInstance();
            openApiError.dyObject.unserialize(response);
         } catch (Exception e) {
            e.getMessage();
         }
      }
      return openApiError;
   }

   /**
    * Returns null when key is absent or not an array, when the array is empty, or when reading any
    * element throws. Otherwise it returns the non-empty strings in array order, which is an empty
    * list when every element is empty.
    */
   public static List<String> parseStringList(JSONObject jsonObject, String key) {
      try {
         JSONArray array = jsonObject.optJSONArray(key);
         if (array != null) {
            if (array.length() <= 0) {
               return null;
            }
            int count = array.length();
            ArrayList<String> list = new ArrayList<>(count);
            for (int i = 0;i < count;i++) {
               String s = array.getString(i);
               if (!TextUtils.isEmpty(s)) {
                  list.add(s);
               }
            }
            return list;
         }
      } catch (Exception e) {
         return null;
      }
      return null;
   }

   /**
    * Same contract as parseStringList, but each string is compiled; a single invalid regex throws
    * PatternSyntaxException and makes the whole result null.
    */
   public static List<Pattern> parsePatternList(JSONObject jsonObject, String key) {
      try {
         JSONArray array = jsonObject.optJSONArray(key);
         if (array != null) {
            if (array.length() <= 0) {
               return null;
            }
            int count = array.length();
            ArrayList<Pattern> list = new ArrayList<>(count);
            for (int i = 0;i < count;i++) {
               String s = array.getString(i);
               if (!TextUtils.isEmpty(s)) {
                  list.add(Pattern.compile(s));
               }
            }
            return list;
         }
      } catch (Exception e) {
         return null;
      }
      return null;
   }

   public static boolean hasNoItems(List<?> list) {
      return list == null || list.size() == 0;
   }

   public static boolean isListEmpty(List<?> list) {
      return list == null || list.size() == 0;
   }

   /**
    * A null map gives "{}". On Android, JSONObject.put with a null value removes the key, so
    * entries with null values are left out of the text.
    */
   public static String mapToJson(HashMap<String, String> extraMap) {
      JSONObject jsonObject = new JSONObject();
      if (extraMap != null) {
         try {
            Iterator<String> iter = extraMap.keySet().iterator();
            while (iter.hasNext()) {
               String key = iter.next();
               Object value = extraMap.get(key);
               jsonObject.put(key, value);
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }
      return jsonObject.toString();
   }

   /**
    * ColorStateList picks the first row whose states match, so the disabled-and-checked row must
    * come before plain disabled. Alpha is added arithmetically, which works when color's top byte
    * is 0. With color 0x2196F3, disabled and checked gives 0x562196F3 and pressed gives
    * 0x672196F3. Checked is forced to full alpha, 0xFF2196F3. The disabled row and the unchecked
    * row use fixed opaque greys.
    */
   public static ColorStateList createCheckableColors(int color) {
      return new ColorStateList(new int[][] {
         new int[] { -android.R.attr.state_enabled, android.R.attr.state_checked },
         new int[] { -android.R.attr.state_enabled },
         new int[] { android.R.attr.state_pressed, -android.R.attr.state_checked },
         new int[] { android.R.attr.state_pressed,  android.R.attr.state_checked },
         new int[] { android.R.attr.state_checked },
         new int[] { -android.R.attr.state_checked }
      }, new int[] {
         color + 0x56000000,
         0xFFBABABA,
         color + 0x67000000,
         color + 0x67000000,
         0xFF000000 | color,
         0xFFEEEEEE
      });
   }

   /**
    * Uses the same first-match order. With color 0x2196F3, disabled and checked becomes
    * 0x1F2196F3, and checked (pressed or not) becomes 0x302196F3. The remaining rows use fixed
    * translucent black; the top byte of color must again be 0.
    */
   public static ColorStateList createSelectorColors(int color) {
      return new ColorStateList(new int[][] {
         new int[] { -android.R.attr.state_enabled, android.R.attr.state_checked },
         new int[] { -android.R.attr.state_enabled },
         new int[] { android.R.attr.state_checked, android.R.attr.state_pressed },
         new int[] { -android.R.attr.state_checked, android.R.attr.state_pressed },
         new int[] { android.R.attr.state_checked },
         new int[] { -android.R.attr.state_checked }
      }, new int[] {
         color + 0x1F000000,
         0x10000000,
         color + 0x30000000,
         0x20000000,
         color + 0x30000000,
         0x20000000
      });
   }

   /**
    * A null ex reports the fixed text "loadDateError", which is used when the response was
    * unsuccessful or had no body; otherwise the text is ex.toString(). Exceptions thrown by the
    * callback are printed and swallowed, so they do not escape into the Retrofit callback.
    */
   public static void notifyError(ResultCallback callback, Throwable ex) {
      if (callback != null) {
         try {
            if (ex == null) {
               callback.onError("loadDateError");
               return;
            }

            callback.onError(ex.toString());
            if (ex.toString().contains("net.ConnectExceptio")) {
            } else if (ex.toString().contains("net.UnknownHostException")) {
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Enqueues an asynchronous GET through ApiClient. On a successful response with a body,
    * onSuccess receives the url, the raw body and param unchanged. A failure, a non-2xx status or
    * a null body ends in notifyError.
    */
   public static void getWithCallback(final String url, final Object param, final ResultCallback callback) {
      ApiClient.getInstance(AppApplication.getContext()).api.get(url).enqueue(new Callback<String>() {
         @Override
         public void onFailure(Call<String> call, Throwable ex) {
            notifyError(callback, ex);
         }

         @Override
         public void onResponse(Call<String> call, Response<String> response) {
            try {
               // With a null callback the request still runs and its result is dropped; onFailure
               // is covered by notifyError's own null check.
               if (callback == null) {
                  return;
               }

               String content = response.body();
               if (response.isSuccessful() && content != null) {
                  callback.onSuccess(url, content, param);
                  return;
               }

               // Non-2xx or empty responses carry no Throwable, so the callback gets the
               // "loadDateError" text.
               notifyError(callback, null);
            } catch (Exception e) {
               e.printStackTrace();
               notifyError(callback, null);
            }
         }
      });
   }

   /**
    * Same contract as getWithCallback, but for a multipart POST; tag plays the role of param and
    * is passed back untouched.
    */
   public static void postWithCallback(final String url, Map<String, RequestBody> params, final Object tag, final ResultCallback callback) {
      ApiClient.getInstance(AppApplication.getContext()).api.postMultipart(url, params).enqueue(new Callback<String>() {
         @Override
         public void onFailure(Call<String> call, Throwable ex) {
            notifyError(callback, ex);
         }

         @Override
         public void onResponse(Call<String> call, Response<String> response) {
            try {
               if (callback == null) {
                  return;
               }

               String content = response.body();
               if (response.isSuccessful() && content != null) {
                  callback.onSuccess(url, content, tag);
                  return;
               }

               notifyError(callback, null);
            } catch (Exception e) {
               e.printStackTrace();
               notifyError(callback, null);
            }
         }
      });
   }

   /**
    * Catches Throwable, so even an Error raised by close is printed and not rethrown; null is
    * ignored.
    */
   public static void closeQuietly(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (Throwable e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Returns true only when the active network is available and of type TYPE_WIFI. No active
    * network, an unavailable one, or any exception, such as a SecurityException without
    * ACCESS_NETWORK_STATE, gives false.
    */
   public static boolean isWifiConnected(Context context) {
    try {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isAvailable()) {
            return (ConnectivityManager.TYPE_WIFI == activeNetwork.getType());
        } else {
            return false;
        }
    } catch (Exception e) {
        return false;
    }
   }

   /**
    * Loads build.prop from the system root as Properties and returns true when the named
    * version-code property parses to an integer of 5 or more. A missing or unreadable file, a
    * missing property, or a non-numeric value gives false. Try-with-resources closes the stream in
    * every case.
    */
   public static boolean isMiuiRom() {
      try (FileInputStream in = new FileInputStream(new File(Environment
            .getRootDirectory(), "build.prop"))) {
         Properties prop = new Properties();
         prop.load(in);
         String xiaomiproperty = "ro.miui.ui.version.code";
         if (prop.getProperty(xiaomiproperty, null) != null) {
            if (Integer.parseInt(prop.getProperty(xiaomiproperty, null)) >= 5) {
               return true;
            }
         }
      } catch (Exception e) {
         return false;
      }
      return false;
   }

   /**
    * Sums received and sent bytes of the buckets belonging to this app's uid for the given network
    * type between startTime and endTime; these parameters shadow the static fields of the same
    * names. It returns 0 outside API 23 to 27, without READ_PHONE_STATE (checked against
    * SdkConfig.context, not the context argument), without the stats service, or when the query
    * fails.
    */
   public static long getNetworkTrafficBytes(@NonNull Context context, long startTime, long endTime,
                                             int networkType) {

      boolean hasPermission = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.P
         && ContextCompat.checkSelfPermission(SdkConfig.context, Manifest.permission
            .READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
      if (!hasPermission) {
         return 0;
      }
      NetworkStatsManager networkStatsManager = (NetworkStatsManager) context.getApplicationContext().getSystemService(Context.NETWORK_STATS_SERVICE);
      if (networkStatsManager == null) {
         return 0;
      }
      long bytes = 0;
      NetworkStats.Bucket bucket = new NetworkStats.Bucket();
      NetworkStats networkStats = null;
      try {
         networkStats = networkStatsManager.querySummary(networkType, null, startTime, endTime);
      } catch (Exception e) {
         e.printStackTrace();
      }
      while (networkStats != null && networkStats.hasNextBucket()) {
         networkStats.getNextBucket(bucket);
         int uid = bucket.getUid();
         // The app uid is looked up at the first bucket and kept in appUid; if the lookup fails it
         // stays -1 and is tried again at the next bucket.
         if (appUid == -1) {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            try {
               PackageInfo packageInfo = pm.getPackageInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
               if (packageInfo != null) {
                  appUid = packageInfo.applicationInfo.uid;
               }
            } catch (PackageManager.NameNotFoundException ex) {
               ex.printStackTrace();
            }
         }
         // Buckets of other uids are skipped; both directions count, so 1200 bytes received plus
         // 300 sent add 1500.
         if (appUid == uid) {
            long rxBytes = bucket.getRxBytes();
            long txBytes = bucket.getTxBytes();
            bytes += rxBytes;
            bytes += txBytes;
         }
      }
      if (networkStats != null) {
         // Closing releases the stats query once all buckets have been read.
         networkStats.close();
      }
      return bytes;
   }

   /**
    * Returns the text after the first ':' on the first line containing "Hardware", leading space
    * included: "Hardware\t: X" gives " X". No such line gives null. A line without ':' also gives
    * null, because index 1 is then out of bounds and the exception is caught. Closing the
    * BufferedReader also closes the FileReader.
    */
   public static String getCpuHardware() {
      String str = null;
      FileReader fis = null;
      BufferedReader reader = null;
      try {
         fis = new FileReader("/proc/cpuinfo");
         reader = new BufferedReader(fis);
         String currentLine;
         while ((currentLine = reader.readLine()) != null) {
            if (currentLine.contains("Hardware")) {
               str = currentLine.split(":")[1];
               return str;
            }
         }
      } catch (Exception e) {
         return str;
      } finally {
         if (reader != null) {
            try {
               reader.close();
            } catch (Exception e) {
            }
         }
      }
      return str;
   }

   /**
    * The main looper's thread is compared by identity with the calling thread.
    */
   public static boolean isMainThread() {
      return Looper.getMainLooper().getThread() == Thread.currentThread();
   }

   /**
    * Reads the raw name once per process, preferring ProcessNameCache, then rewrites it: the
    * package name becomes "p", and ':' and '.' become '_'. Example: package "com.a.b" with process
    * "com.a.b:push" gives "p_push", and the main process gives "p". The sanitized value is then
    * cached in processName.
    */
   public static String getProcessName(Context context) {
      if (processName == null) {
         String name = ProcessNameCache.cachedName;
         if (TextUtils.isEmpty(name)) {
            name = null;
            BufferedReader cmdlineReader = null;

            try {
               // cmdline holds NUL-terminated arguments. ISO-8859-1 maps each byte to one char,
               // and the loop stops at the first NUL because read returns 0 for it, leaving only
               // the process name.
               cmdlineReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
               int c;
               // This local builder shadows the static processName inside the try block; the field
               // is assigned only after the replacements below.
               StringBuilder processName = new StringBuilder();
               while ((c = cmdlineReader.read()) > 0) {
                  processName.append((char) c);
               }
               name = processName.toString();
            } catch (Throwable e) {
            } finally {
               if (cmdlineReader != null) {
                  try {
                     cmdlineReader.close();
                  } catch (Exception e) {
                  }
               }
            }
            // The raw name is stored in ProcessNameCache so later readers skip the file read.
            ProcessNameCache.cachedName = name;
         }
         name = name.replace(context.getPackageName(), "p");
         name = name.replace(":", "_");
         processName = name.replace(".", "_");
      }
      return processName;
   }

   /**
    * Formats frames as "\tat Class.method(File:line)" lines, without the exception header or
    * causes. The count is checked after a frame is written, so deep=2 writes three frames and
    * deep=0 or less writes one; an empty trace gives "".
    */
   public static String getStackTraceString(Throwable e, int deep) {
      StackTraceElement[] stackTrace = e.getStackTrace();
      StringBuilder sb = new StringBuilder();
      int current = 0;

      for (int i = 0; i < stackTrace.length; i++) {
         ++current;
         StringBuilder string = new StringBuilder();
         string.append("\tat ").append(stackTrace[i].getClassName());
         sb.append(string.toString());
         sb.append(".").append(stackTrace[i].getMethodName()).append("(").append(stackTrace[i].getFileName()).append(":").append(stackTrace[i].getLineNumber()).append(")").append("\n");
         if (current > deep) {
            break;
         }
      }
      return sb.toString();
   }

   /**
    * Removes every element for which matchIndicator returns true, passing extra to each test.
    * Iterator.remove avoids ConcurrentModificationException, so the collection's iterator must
    * support removal. The result tells whether anything was removed.
    */
   public static <L, O> boolean removeMatching(Collection<L> collection, O extra, MatchPredicate<? super L, O> matchIndicator) {
      boolean modified = false;
      Iterator<L> e = collection.iterator();
      while (e.hasNext()) {
         if (matchIndicator.matches(e.next(), extra)) {
            e.remove();
            modified = true;
         }
      }
      return modified;
   }

   /**
    * Writes map entries one per line. Long values are written as "key": n, indented separator+1
    * tabs; nested HashMap values are written as "key": { ... }, recursively one level deeper.
    * Values must be Long or HashMap, as buildFileTree produces, and newlines are stripped from
    * keys. Example at separator 1: {"a.txt": 12L} writes two tabs then "a.txt": 12.
    */
   public static void writeMapJson(HashMap<String, Object> map, int separator, BufferedWriter writer) throws IOException {
      Set<String> set = map.keySet();
      int size = set.size();
      int location = 0;
      Iterator<String> iterator = set.iterator();

      while(true) {
         while(iterator.hasNext()) {
            String key = iterator.next();
            Object value = map.get(key);
            ++location;
            int i;
            if (value instanceof Long) {
               for(i = 0; i < separator + 1; ++i) {
                  writer.write("\t");
               }

               writer.write(String.format("\"%s\": %d", key.replaceAll("\n", ""), value));
               // location counts the entries written so far, so every entry except the last gets a
               // trailing comma.
               if (location < size) {
                  writer.write(",");
               }
            } else {
               // The opening line of a nested map is indented separator tabs, while its closing
               // brace below uses separator+1.
               for(i = 0; i < separator; ++i) {
                  writer.write("\t");
               }

               writer.write(String.format("\"%s\": {", key.replaceAll("\n", "")));
               writer.newLine();
               writeMapJson((HashMap)value, separator + 1, writer);

               for(i = 0; i < separator + 1; ++i) {
                  writer.write("\t");
               }

               writer.write("}");
               if (location < size) {
                  writer.write(",");
               }
            }

            writer.newLine();
         }

         return;
      }
   }

   /**
    * Writes one JSON object describing the entries of filesDir. Each top-level entry becomes a
    * single-key tree and is written, with a comma placed before every written entry after the
    * first. Dot-prefixed entries produce an empty tree and are skipped, so no stray comma appears.
    * filesDir must be a readable directory, because listFiles is used without a null check. The
    * writer is flushed but left open for the caller.
    */
   public static void writeFileTreeJson(File filesDir, BufferedWriter writer) throws IOException {
      HashMap<String, Object> tree = new HashMap<>();
      writer.write("{");
      writer.newLine();
      File[] files = filesDir.listFiles();
      boolean written = false;

      for(int i = 0; i < files.length; ++i) {
         // Reusing one map needs a clear for each entry; otherwise earlier entries would be
         // written again.
         tree.clear();
         buildFileTree(files[i], tree);
         if (!tree.keySet().isEmpty()) {
            if (written) {
               writer.write(",");
            }
            writeMapJson(tree, 1, writer);
            written = true;
         }
      }

      writer.write("}");
      writer.flush();
   }

   /**
    * Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at density
    * 2.75 gives 27.5 + 0.5 = 28.
    */
   public static int dpToPx(Context context, float dp) {
      Resources resources = context.getResources();
      DisplayMetrics metrics = resources.getDisplayMetrics();
      return (int) (dp * metrics.density + 0.5f);
   }

   /**
    * Returns 32 lowercase hex chars, two per byte of the MD5 digest of data in the platform
    * default charset; null or empty input gives "".
    */
   public static String md5Hex(String data) {
      if (TextUtils.isEmpty(data)) {
         return "";
      }
      String builder = "";

      MessageDigest digest;
      try {
         digest = MessageDigest.getInstance("MD5");
         byte[] md5Bytes = digest.digest(data.getBytes());
         int i = md5Bytes.length;

         for (int index = 0; index < i; ++index) {
            byte b = md5Bytes[index];
            // Masking with 255 turns a negative byte into the range 0 to 255, so -1 becomes 255,
            // written as "ff".
            int value = b & 255;
            String hex = Integer.toHexString(value);
            // Single-digit values get a leading zero, so 0x0a is written as "0a" and every byte
            // takes exactly two chars.
            if (hex.length() == 1) {
               hex = "0" + hex;
            }

            builder = builder + hex;
         }
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
      }

      return builder;
   }

   /**
    * Adds file to tree unless its name starts with '.'. A regular file is added as name to length
    * (a Long); a directory is added as name to a new nested map, filled recursively. file.list()
    * must succeed for every directory visited, as its result is used without a null check.
    * Dot-named entries are skipped at every depth, together with all their contents.
    */
   public static void buildFileTree(File file, HashMap<String, Object> tree) {
      if (!file.getName().startsWith(".")) {
         if (file.isFile()) {
            tree.put(file.getName(), file.length());
         }

         if (file.isDirectory()) {
            HashMap<String, Object> parentTree = new HashMap<>();
            tree.put(file.getName(), parentTree);
            String[] names = file.list();
            int count = names.length;

            for(int i = 0; i < count; ++i) {
               String fileName = names[i];
               buildFileTree(new File(file, fileName), parentTree);
            }

         }
      }
   }

   /**
    * Copies databases from the app's databases directory into a temporary folder under dbFiles,
    * zips that folder to dbFiles/db.zip, deletes the temporary folder and returns the zip. A
    * non-empty fileName restricts the copy to that exact name; otherwise every name ending in
    * ".db" is copied. Any copy or zip failure returns null and leaves the temporary folder in
    * place.
    */
   public static File exportDatabases(Context context, String fileName) {
      String dataDir = context.getApplicationInfo().dataDir;
      String dbDir = dataDir + File.separator + "databases";
      String dbBackupDir = context.getApplicationInfo().dataDir + File.separator + "dbFiles";
      String dbCacheDir = StrUtils.joinPath(dbBackupDir, File.separator, "/tmp");
      if (!TextUtils.isEmpty(fileName)) {
         // These fields are rewritten on every call, and the loop below reads them rather than the
         // parameter.
         hasDbFileName = true;
         dbFileName = fileName;
      } else {
         hasDbFileName = false;
      }

      File file = new File(dbDir);
      File[] files;
      int count;
      int index;
      if (file.exists()) {
         files = file.listFiles();
         count = files.length;
         index = 0;

         File fname;
         while(index < count) {
            fname = files[index];
            String name = fname.getName();
            // All-files mode copies only names ending in ".db", so files with other suffixes in
            // the directory are left out.
            if (name.endsWith(".db") && !hasDbFileName && !FileUtils.copyFile(fname.getAbsolutePath(), dbCacheDir, name)) {
               return null;
            }

            // Named mode matches the exact name, whether or not it ends in ".db".
            if (hasDbFileName && !TextUtils.isEmpty(dbFileName) && dbFileName.equals(name) && !FileUtils.copyFile(fname.getAbsolutePath(), dbCacheDir, name)) {
               return null;
            }
            ++index;
         }
      }

      try {
         FileUtils.zipDirectory(dbCacheDir, dbBackupDir + File.separator + "db.zip");
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }

      FileUtils.deleteDirectory(dbCacheDir);
      return new File(StrUtils.joinPath(dbBackupDir, File.separator, "db.zip"));
   }

   /**
    * Adds up file lengths recursively; a directory whose listing fails counts 0. Example: a
    * directory with a 100-byte file and a subdirectory holding a 50-byte file gives 150.
    */
   public static long getDirSize(File dir) {
      File[] files = dir.listFiles();
      long dirSize = 0;
      if (files == null) {
         return 0;
      }

      for (File file : files) {
         dirSize += file.isDirectory() ? getDirSize(file) : file.length();
      }

      return dirSize;
   }

   /**
    * Forwards level, tag and content to logger.ᝂ. The field is copied to a local first, so a
    * concurrent reset to null between the check and the call cannot cause a NullPointerException.
    */
   public static void log(int logLevel, String tag, String content) {
      Alog alog = logger;
      if (alog != null) {
         alog.ᝂ(logLevel, tag, content);
      }
   }

   /**
    * Reuses the shared dialog when its base context is the same instance as context: the tip text
    * is updated, and the dialog is shown if hidden. Otherwise a new dialog is built for context
    * and replaces the field.
    */
   public static void showLoadingDialog(Context context, String text) {
      if (loadingDialog != null && ((ContextWrapper) loadingDialog.getContext()).getBaseContext() == context) {
         ((TextView) loadingDialog.findViewById(R.id.tv_loading_diff_cr_tip)).setText(text);
         if (!loadingDialog.isShowing()) {
            loadingDialog.show();
         }
      } else {
         // The view is inflated without a parent, so the container gets explicit MATCH_PARENT
         // layout params when it is set as the content view below.
         View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading_diff_cr, null);
         LinearLayout mContainer = v.findViewById(R.id.ll_loading_diff_cr_container);
         TextView tip = v.findViewById(R.id.tv_loading_diff_cr_tip);
         tip.setText(text);
         loadingDialog = new LoadingDialog(context, R.style.DialogLoading);
         // The back button cancels the dialog, while touches outside it do not.
         loadingDialog.setCancelable(true);
         loadingDialog.setCanceledOnTouchOutside(false);
         loadingDialog.setContentView(mContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
         Window dialogWindow = loadingDialog.getWindow();
         WindowManager.LayoutParams lp = dialogWindow.getAttributes();
         lp.width = WindowManager.LayoutParams.MATCH_PARENT;
         lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
         dialogWindow.setGravity(Gravity.CENTER);
         dialogWindow.setAttributes(lp);
         // A dim amount of 0 keeps the screen behind at full brightness.
         dialogWindow.setDimAmount(0.0f);
         loadingDialog.show();
      }
   }

   /**
    * Walks the cause chain first: an UnknownHostException at any depth gives the short marker text
    * instead of a full trace. Otherwise the full printStackTrace output, causes included, is
    * returned; null gives "".
    */
   public static String getStackTrace(Throwable throwable) {
      if (throwable == null) {
         return "";
      }
      Throwable t = throwable;
      while (t != null) {
         if (t instanceof UnknownHostException) {
            return "ALOG:UnknownHostException";
         }
         t = t.getCause();
      }

      Writer writer = new StringWriter();
      PrintWriter printWriter = new PrintWriter(writer);
      try {
         throwable.printStackTrace(printWriter);
      } catch (Throwable ex) {
      }
      printWriter.flush();
      return writer.toString();
   }

   /**
    * Looks the value up under aesEncrypt(key), matching saveLong. A value stored with saveInt
    * under the same key would make getLong throw ClassCastException.
    */
   public static long getLongPref(String key, long defaultValue) {
      return getPrefs().getLong(aesEncrypt(key, "KEY_ABU"), defaultValue);
   }

   /**
    * One private preferences file shared by saveLong, saveInt and getLongPref.
    */
   public static SharedPreferences getPrefs() {
      return AppInitializer.application.getSharedPreferences("XBUSI_SHARE_DATA", Context.MODE_PRIVATE);
   }

   /**
    * Stored under aesEncrypt(key) like saveLong; read it back with getInt on getPrefs, since
    * getLongPref cannot read an int.
    */
   public static void saveInt(String key, int value) {
      getPrefs().edit().putInt(aesEncrypt(key, "KEY_ABU"), value).commit();
   }

   /**
    * Sets listener on the WxLoginManager singleton before checking anything, so it replaces any
    * earlier listener. If WeChat's package is not installed, onBindFail gets a message and no
    * request is sent. Otherwise an auth request goes through manager.wxApi, with the userinfo
    * scope and the device id from DeviceInfo as state.
    */
   public static void sendWeChatAuth(final WxLoginManager.WxLoginListener listener) {
      WxLoginManager manager = WxLoginManager.getInstance();
      manager.listener = listener;

      PackageInfo info = null;
      try {
         info = AppInitializer.application.getPackageManager().getPackageInfo("com.tencent.mm", 0);
      } catch (Exception ignored) {}

      if (info == null) {
         if (manager.listener != null) {
            manager.listener.onBindFail("请安装微信客户端");
         }
         return;
      }

      SendAuth.Req req = new SendAuth.Req();
      req.scope = "snsapi_userinfo";
      req.state = DeviceInfo.getTdidOrUdid();
      manager.wxApi.sendReq(req);
   }

   /**
    * Encrypts enc with the default "AES" transformation and Base64-encodes the result; null or
    * empty input and any failure give "". The 16-byte key is filled from the UTF-8 bytes of the
    * fixed literal, and the key parameter does not change it. Equal inputs therefore give equal
    * outputs, which the preference helpers rely on.
    */
   public static String aesEncrypt(String enc, String key) {
      if (TextUtils.isEmpty(enc)) {
         return "";
      }

      String encStr = "";
      try {
         byte[] rawKey = new byte[16];
         ("" + key).getBytes("UTF-8").hashCode();
         byte[] passWordBytes = "YOUR_AES_KEY_HERE".getBytes("UTF-8");
         System.arraycopy(passWordBytes, 0, rawKey, 0, Math.min(passWordBytes.length, 16));
         SecretKeySpec sks = new SecretKeySpec(rawKey, "AES");
         Cipher cipher = Cipher.getInstance("AES");
         cipher.init(Cipher.ENCRYPT_MODE, sks);
         byte[] result = cipher.doFinal(enc.getBytes("UTF-8"));
         if (result == null || result.length == 0) {
            return "";
         }
         // Flag 3 combines Base64.NO_PADDING and NO_WRAP, so the text has no trailing '=' and no
         // line breaks, which keeps it usable as a preferences key.
         byte[] encryByteStr = Base64.encode(result, 3);
         if (encryByteStr == null || encryByteStr.length == 0) {
            return "";
         }

         encStr = new String(encryByteStr, "UTF-8");
      } catch (Exception e) {
         return "";
      }

      return encStr;
   }

   /**
    * Reverses aesEncrypt with the same fixed key bytes: Base64 decoding with flags 3, then AES
    * decryption. Null, empty or undecodable input, a decryption failure, and an empty plaintext
    * all give "".
    */
   public static String aesDecrypt(String enc, String key) {
      if (TextUtils.isEmpty(enc)) {
         return "";
      }

      String encStr = "";
      try {
         byte[] decryByteStr = Base64.decode(enc, 3);
         if (decryByteStr == null) {
            return "";
         }
         if (decryByteStr.length == 0) {
            return "";
         }

         try {
            byte[] rawKey = new byte[16];
            ("" + key).getBytes("UTF-8").hashCode();
            byte[] passWordBytes = "YOUR_AES_KEY_HERE".getBytes("UTF-8");
            System.arraycopy(passWordBytes, 0, rawKey, 0, Math.min(passWordBytes.length, 16));
            SecretKeySpec sks = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, sks);
            byte[] result = cipher.doFinal(decryByteStr);

            if (result == null || result.length == 0) {
               return "";
            }

            encStr = new String(result, "UTF-8");
         } catch (Exception e) {
            return "";
         }
      } catch (Exception e) {
         return "";
      }

      return encStr;
   }

   /**
    * Loads imageUrl into imageView, center-cropped and then cropped to a circle by the applied
    * options.
    */
   public static void loadImage(Context context, ImageView imageView, String imageUrl) {
      Glide.with(context)
              .load(imageUrl)
              .centerCrop()
              .apply(RequestOptions.circleCropTransform())
              .into(imageView);
   }

   public static void loadImageWithPlaceholder(Context context, ImageView imageView, String imageUrl, int placeholder) {
      // Returns early for an Activity that DeviceUtils reports dead, because Glide.with rejects a
      // destroyed Activity.
      if (context instanceof Activity && DeviceUtils.isActivityDead((Activity) context)) return;
      // RESOURCE caches only the decoded, transformed result on disk, not the original download;
      // the placeholder shows until the load completes.
      Glide.with(context)
              .load(imageUrl)
              .fitCenter()
              .placeholder(placeholder)
              .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
              .into(imageView);
   }

   public static void loadDrawableInto(Context context, ImageView imageView, int drawableId) {
      if (context instanceof Activity && DeviceUtils.isActivityDead((Activity) context)) return;
      // Local drawable resources go through the same pipeline, and the transformed result is
      // cached on disk.
      Glide.with(context)
              .load(drawableId)
              .fitCenter()
              .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
              .into(imageView);
   }

   /**
    * When app.util2.AppUtils.isShowWhitePackage() is true, returns the MARKET_CHANNEL metadata
    * value. It falls back to the default literal when that value is missing or empty, or when it
    * cannot be read; a manifest without metadata makes info.metaData null, and the exception is
    * caught. Otherwise a different fixed literal is returned.
    */
   public static String getMarketChannel(){
      if(app.util2.AppUtils.isShowWhitePackage()){
         Context context = AppApplication.getContext();
         String MARKET = "MARKET-MI-01";

         try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData.getString("MARKET_CHANNEL");
            if (channel == null){
               return MARKET;
            }
            if (channel.equals("")){
               return MARKET;
            }
            MARKET = channel;
         } catch (Exception e) {
            e.printStackTrace();
         }
         return MARKET;
      }else {
         return "EE_DEFAUL";
      }
   }

   /**
    * Lists log files in the directory given by logger.Ǒ whose names match the pattern built below
    * and which LogFileFilter accepts for the time range; the result is never null. On an empty
    * result, errorMessage says why: an invalid range, a missing directory, or no matching file.
    */
   public static File[] listLogFilesInRange(String logLevel, String logTag, long fromTime, long toTime) {
      Alog alog = logger;
      if (alog == null) {
         return new File[0];
      }
      String logDir = alog.Ǒ;
      // The static fields are reset here so that after the call they describe only this request.
      startTime = fromTime;
      endTime = toTime;
      errorMessage = null;
      matchedFileNames = null;

      File[] files;
      if (fromTime > toTime) {
         errorMessage = "time interval is invalid";
      } else {
         File dir = new File(logDir);
         if (dir.exists() && dir.isDirectory()) {
            String rt;
            // An empty tag or level matches any run of non-whitespace characters; a given one is
            // quoted, so regex characters in it are taken literally.
            if (TextUtils.isEmpty(logTag)) {
               rt = "\\S+";
            } else {
               rt = Pattern.quote(logTag);
            }

            String level;
            if (!TextUtils.isEmpty(logLevel)) {
               level = Pattern.quote(logLevel);
            } else {
               level = "\\S+";
            }

            // The name must be four digits, two digits, two digits and a number, each joined by
            // '_', followed by "__tag__level.alog.hot". For tag "net" and level "I", the tag part
            // must be exactly "net" and the level part exactly "I".
            String regex = StrUtils.newBuilder("^\\d{4}_\\d{2}_\\d{2}_(\\d+)__").append(rt).append("__").append(level).append("\\.alog\\.hot$").toString();
            Pattern namePattern = Pattern.compile(regex);
            ArrayList<String> fileNames = new ArrayList<>();
            // LogFileFilter receives the list to fill and the bounds in the order toTime, then
            // fromTime.
            File[] listFiles = dir.listFiles(new LogFileFilter(fileNames, namePattern, toTime, fromTime));
            // An empty array is still returned as is below; only a null listing falls through to
            // the fresh empty array.
            if (listFiles == null || listFiles.length == 0) {
               errorMessage = "log file not found";
               matchedFileNames = fileNames;
            }

            files = listFiles;
            if (listFiles != null) {
               return files;
            }
         } else {
            errorMessage = "log dir not exists";
         }
      }

      files = new File[0];
      return files;
   }

   /**
    * Picks the reward tier matching the user's WeChat balance and computes a randomized
    * reward; the result is multiplied by the tier's ad factor when doubled is set.
    */
   public static BigDecimal calculateCircleReward(boolean doubled) {
      // The user's wx_amount decides which tier applies.
      UserBean user = UserStore.getUserBean();
      BigDecimal reward = DeviceUtils.toBigDecimal("0");
      CircleRewardConfig[] configs = CircleRewardConfig.values();
      // Only the first seven tiers are examined, and the first whose inclusive range from
      // lower_limit to upper_limit contains the amount decides. An amount on a shared boundary
      // therefore takes the earlier tier. A matching tier whose type is not 0, 1 or 2 lets the
      // search continue; if nothing decides, the result is 0.
      for (int i = 0; i < 7; i++) {
         CircleRewardConfig config = configs[i];
         if (DeviceUtils.toBigDecimal(user.getWx_amount()).compareTo(DeviceUtils.toBigDecimal(config.getLower_limit())) >= 0
                 && DeviceUtils.toBigDecimal(user.getWx_amount()).compareTo(DeviceUtils.toBigDecimal(config.getUpper_limit())) <= 0) {
            // Example: upper 10, amount 4, curve 3 and minimum reward 0.01 give a factor of 3 and
            // a base of 0.09. With random bounds 5 and 10 the multiplier is 6 to 10, so the reward
            // is 0.05 to 0.09 after dividing by 10 and rounding to two places.
            if (config.getType() == 0) {
               // curve: ((upper - amount) / curve + 1)^2 * minimum reward
               BigDecimal factor = DeviceUtils.toBigDecimal(config.getUpper_limit())
                       .subtract(DeviceUtils.toBigDecimal(user.getWx_amount()))
                       .divide(DeviceUtils.toBigDecimal(config.getCurve_value()), 2, RoundingMode.HALF_UP)
                       .add(DeviceUtils.toBigDecimal("1"));
               BigDecimal base = factor.multiply(factor).multiply(DeviceUtils.toBigDecimal(config.getMinimum_reward()));
               BigDecimal range = DeviceUtils.toBigDecimal(config.getMaximum_random())
                       .subtract(DeviceUtils.toBigDecimal(config.getMinimum_random()));
               // The random multiplier runs from minimum_random+1 to maximum_random, never
               // minimum_random itself; a range that truncates to 0 or less fixes it at
               // minimum_random+1.
               reward = base.multiply(DeviceUtils.toBigDecimal(Integer.valueOf(range.intValue() > 0
                               ? 1 + new Random().nextInt(range.intValue()) : 1))
                               .add(DeviceUtils.toBigDecimal(config.getMinimum_random())))
                       .divide(DeviceUtils.toBigDecimal("10"), 2, RoundingMode.HALF_UP);
               // Doubling is applied after rounding, so the scale can grow: 0.05 with an ad_double
               // of 1.5 gives 0.075.
               if (doubled) {
                  reward = reward.multiply(DeviceUtils.toBigDecimal(config.getAd_double()));
               }
               return reward;
            }
            // Type 1 ignores the amount: the reward is 0.01 times the random multiplier divided by
            // 10. Bounds 5 and 10 give 0.006 to 0.01, which always rounds to 0.01.
            if (config.getType() == 1) {
               BigDecimal range = DeviceUtils.toBigDecimal(config.getMaximum_random())
                       .subtract(DeviceUtils.toBigDecimal(config.getMinimum_random()));
               BigDecimal randomValue = DeviceUtils.toBigDecimal(range.intValue() > 0
                               ? 1 + new Random().nextInt(range.intValue()) : 1)
                       .add(DeviceUtils.toBigDecimal(config.getMinimum_random()));
               reward = DeviceUtils.toBigDecimal("0.01").multiply(randomValue)
                       .divide(DeviceUtils.toBigDecimal("10"), 2, RoundingMode.HALF_UP);
               if (doubled) {
                  reward = reward.multiply(DeviceUtils.toBigDecimal(config.getAd_double()));
               }
               return reward;
            }
            // Type 2 multiplies a second random factor from 1 to 199 by the multiplier and divides
            // by 1000. Bounds 0 and 10 give from 1×1/1000 = 0.00 up to 199×10/1000 = 1.99.
            if (config.getType() == 2) {
               BigDecimal range = DeviceUtils.toBigDecimal(config.getMaximum_random())
                       .subtract(DeviceUtils.toBigDecimal(config.getMinimum_random()));
               BigDecimal randomValue = DeviceUtils.toBigDecimal(range.intValue() > 0
                               ? new Random().nextInt(range.intValue()) + 1 : 1)
                       .add(DeviceUtils.toBigDecimal(config.getMinimum_random()));
               reward = DeviceUtils.toBigDecimal(new Random().nextInt(199) + 1).multiply(randomValue)
                       .divide(DeviceUtils.toBigDecimal("1000"), 2, RoundingMode.HALF_UP);
               if (doubled) {
                  reward = reward.multiply(DeviceUtils.toBigDecimal(config.getAd_double()));
               }
               return reward;
            }
         }
      }
      // Zero is returned when no tier decided the reward.
      return reward;
   }

   public static void splitLongMessage(String tag, String message) {
      // The loop is entered only for a non-empty tag and a message longer than 3072 chars; tag
      // must not be null, since its length is read first. Each pass removes every occurrence of
      // the first 3072 characters, not only the leading copy.
      if (tag.length() != 0 && message != null && message.length() != 0 && message.length() > 3072) {
         // cut the message down in 3072-character chunks
         for (; message.length() > 3072; message = message.replace(message.substring(0, 3072), "")) {
         }
      }
   }

   /**
    * Maps the active network to a NetworkType. No manager, no active network or an unavailable one
    * gives NETWORK_NO. Ethernet and Wi-Fi map directly, and any other non-mobile transport gives
    * NETWORK_UNKNOWN.
    */
   @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
   public static NetworkUtils.NetworkType getNetworkType() {
      NetworkUtils.NetworkType type = NetworkUtils.NetworkType.NETWORK_NO;
      ConnectivityManager cm = (ConnectivityManager) AppInitializer.application.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo info;
      if (cm == null) {
         info = null;
      } else {
         info = cm.getActiveNetworkInfo();
      }
      if (info != null && info.isAvailable()) {
         if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            type = NetworkUtils.NetworkType.NETWORK_ETHERNET;
         } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            type = NetworkUtils.NetworkType.NETWORK_WIFI;
         } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Mobile subtypes are grouped by generation: GPRS, EDGE and similar count as 2G, the
            // UMTS, HSPA and EVDO families as 3G, and LTE and IWLAN as 4G.
            switch (info.getSubtype()) {
               case TelephonyManager.NETWORK_TYPE_GPRS:
               case TelephonyManager.NETWORK_TYPE_EDGE:
               case TelephonyManager.NETWORK_TYPE_CDMA:
               case TelephonyManager.NETWORK_TYPE_1xRTT:
               case TelephonyManager.NETWORK_TYPE_IDEN:
               case TelephonyManager.NETWORK_TYPE_GSM:
                  type = NetworkUtils.NetworkType.NETWORK_2G;
                  break;
               case TelephonyManager.NETWORK_TYPE_UMTS:
               case TelephonyManager.NETWORK_TYPE_EVDO_0:
               case TelephonyManager.NETWORK_TYPE_EVDO_A:
               case TelephonyManager.NETWORK_TYPE_HSDPA:
               case TelephonyManager.NETWORK_TYPE_HSUPA:
               case TelephonyManager.NETWORK_TYPE_HSPA:
               case TelephonyManager.NETWORK_TYPE_EVDO_B:
               case TelephonyManager.NETWORK_TYPE_EHRPD:
               case TelephonyManager.NETWORK_TYPE_HSPAP:
               case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                  type = NetworkUtils.NetworkType.NETWORK_3G;
                  break;
               case TelephonyManager.NETWORK_TYPE_LTE:
               case TelephonyManager.NETWORK_TYPE_IWLAN:
                  type = NetworkUtils.NetworkType.NETWORK_4G;
                  break;
               default:
                  // Subtypes without a case fall back to the subtype name: TD-SCDMA, WCDMA and
                  // CDMA2000 (ignoring case) still count as 3G, and anything else as
                  // NETWORK_UNKNOWN.
                  String subtypeName = info.getSubtypeName();
                  type = !subtypeName.equalsIgnoreCase("TD-SCDMA") && !subtypeName.equalsIgnoreCase("WCDMA")
                          && !subtypeName.equalsIgnoreCase("CDMA2000")
                          ? NetworkUtils.NetworkType.NETWORK_UNKNOWN : NetworkUtils.NetworkType.NETWORK_3G;
                  break;
            }
         } else {
            type = NetworkUtils.NetworkType.NETWORK_UNKNOWN;
         }
      }
      return type;
   }
}
