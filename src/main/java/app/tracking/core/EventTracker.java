/*
 * Declares the whole surface of an event-tracking client. It covers setup from a Context and the
 * imported library's InitConfig, sending events by name with optional JSON or Bundle payloads, and
 * tagging views, activities and dialogs. It also covers identity, header and custom parameters,
 * privacy and filter hooks, and lifecycle controls such as start, pause, resume and flush. Callers
 * plug in behaviour through this package's callback types, which go through paired add/remove or
 * set/get methods. The interface fixes only signatures, nullness marks and declared exceptions,
 * and it states threading only where annotated, as on setOaidObserver.
 */
package app.tracking.core;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.Level;
import com.bytedance.applog.exposure.ViewExposureManager;
import com.bytedance.applog.oneid.IDBindCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.tracking.core.callback.SendCallback;
import app.tracking.core.filter.EventFilter;
import app.tracking.core.filter.MetricListener;
import app.tracking.core.net.NetClient;
import app.tracking.core.privacy.SensitiveFilter;
import app.tracking.policy.PrivacyPolicy;

public interface EventTracker {
    /**
     * Deprecated, and unlike getAppId it carries no nullness mark on its result.
     */
    @Deprecated
    String getAid();

    /**
     * This is a varargs method, like addSkipClasses, so calling it with no classes passes an empty
     * array.
     */
    void excludeClasses(Class<?>... clsArr);
    void setEnabled(boolean z);
    void flush();

    void mergeHeader(JSONObject jSONObject);

    void pause();
    @Deprecated
    boolean isLegacyMode();
    void trackView(View view);

    void resume();
    boolean isPaused();

    void setEventFilter(List<String> list, boolean z);
    /**
     * The name must be non-null while the Bundle may be null; the int is passed alongside them
     * with no meaning fixed by the signature.
     */
    void trackBundle(@NonNull String str, @Nullable Bundle bundle, int i);
    void trackActivity(@NonNull Activity activity, int i);

    boolean isInitialized();
    void refresh();

    @AnyThread
    void setOaidObserver(@Nullable IOaidObserver iOaidObserver);

    void setCustomParams(Map<String, String> map);
    void onActivityPaused(Activity activity);
    boolean isReady();

    EventFilter getFilterForGroup(@NonNull String str);
    /**
     * Both setup methods require a non-null Context and InitConfig; initializeWithActivity also
     * takes an Activity that carries no nullness mark.
     */
    void initialize(@NonNull Context context, @NonNull InitConfig initConfig);
    @Nullable
    ParamsProvider getCustomHeaderProvider();
    void initializeWithActivity(@NonNull Context context, @NonNull InitConfig initConfig, Activity activity);

    /**
     * The boolean comes before the id; setUserIdLong takes a boxed Long instead, which can hold
     * null.
     */
    void setUserId(boolean z, String str);
    void setUserAgent(String str);
    void setUserProfile(JSONObject jSONObject);
    void clearData();
    void setExtraParams(HashMap<String, Object> hashMap);
    boolean isNetworkEnabled();
    void addDataObserver(IDataObserver iDataObserver);
    void addEventCallback(EventCallback eventCallback);
    @NonNull
    String getAppName();
    @NonNull
    String getVersionName();
    void setViewTag(View view, String str);
    void setAbParams(JSONObject jSONObject);
    void trackViewEvent(View view, JSONObject jSONObject);
    void setAccount(Account account);
    /**
     * Takes a LevelParamsProvider, which returns parameters per Level, while setParamsProvider and
     * getCustomHeaderProvider deal in the plain ParamsProvider.
     */
    void setHeaderProvider(LevelParamsProvider levelParamsProvider);
    @NonNull
    String getRegion();
    boolean isIgnoredClass(Class<?> cls);
    /**
     * Registers an EventCallback and a JsonCallback together; removeEventCallbacks takes the same
     * pair, and removeEventCallback takes only the EventCallback.
     */
    void addEventCallbacks(EventCallback eventCallback, JsonCallback jsonCallback);
    @NonNull
    String getSessionId();
    void setUserParams(JSONObject jSONObject);
    Map<String, String> getHeaderParams();
    void setViewParams(View view, JSONObject jSONObject);
    void removeEventCallbacks(EventCallback eventCallback, JsonCallback jsonCallback);
    JSONObject getViewData(View view);
    boolean isViewIgnored(View view);
    void setUserIdLong(Long l);
    void setScheme(@NonNull String str);
    Context getContext();
    /**
     * Takes a Context, a String, a flag and a Level from the imported library, and returns a
     * String with no nullness mark.
     */
    String getChannel(Context context, String str, boolean z, Level level);
    void setLogEnabled(boolean z);
    /**
     * sendWithCallback and sendWithHeader share one signature, a JSON payload plus a SendCallback.
     */
    void sendWithCallback(JSONObject jSONObject, SendCallback sendCallback);
    void setSessionTag(String str);
    void setPrivacyContext(@NonNull Context context);
    @NonNull
    String getAppId();
    void removeDataObserver(IDataObserver iDataObserver);
    void trackDialog(Dialog dialog, String str);
    void setSensitiveFilter(SensitiveFilter sensitiveFilter);
    @NonNull
    String getAbTestId();
    void sendMetric(String str, JSONObject jSONObject);
    void setKeyValue(@NonNull String str, @NonNull String str2);
    JsonListener getJsonListener();
    <T> T getConfigValue(String str, T t, Class<T> cls);
    void removeEventCallback(EventCallback eventCallback);
    @Deprecated
    void setLegacyLogging(boolean z);
    @Nullable
    <T> T getSetting(String str, T t);
    @NonNull
    String getSdkVersion();
    /**
     * Accepts the deprecated JsonListener type, the same type getJsonListener returns.
     */
    void setJsonListener(JsonListener jsonListener);
    void start();
    void trackObjectParams(Object obj, JSONObject jSONObject);
    @Nullable
    JSONObject getHeader();
    @Nullable
    TrackingSettings getSettings();
    ViewExposureManager getExposureManager();
    void setCustomValue(String str, Object obj);
    void setContext(@NonNull Context context);
    void setMetricListener(MetricListener metricListener);
    void trackCustomEvent(@NonNull String str, @Nullable JSONObject jSONObject);
    /**
     * Has the same parameters and nullness as EventCallback.onEventV3 and trackCustomEvent.
     */
    void onEventV3(@NonNull String str, @Nullable JSONObject jSONObject);
    boolean isRegistered();
    @NonNull
    NetClient getNetClient();
    @NonNull
    String getDid();
    void bindOneId(Map<String, String> map, IDBindCallback iDBindCallback);
    void sendBundleEvent(@NonNull String str, @Nullable Bundle bundle);
    void setInitOptions(Context context, Map<String, String> map, boolean z, Level level);
    void setSettings(TrackingSettings settings);
    void setRegion(@NonNull String str);
    void setSessionTimeout(long j);
    /**
     * Declares four reflection exceptions, so every caller must catch them or declare them in
     * turn.
     */
    void handleDeepLink(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
    void ignoreView(View view);
    void setPrivacyPolicy(@NonNull PrivacyPolicy privacyPolicy);
    boolean isRunning();
    void setCountry(@NonNull String str);
    void addSkipClasses(Class<?>... clsArr);
    void sendWithHeader(JSONObject jSONObject, SendCallback sendCallback);
    void setDynamicParams(JSONObject jSONObject);
    void setDeviceToken(String str);
    void setProcessName(String str);
    void setAutoTrack(boolean z);
    void setParamsProvider(ParamsProvider paramsProvider);
    void setLanguage(@NonNull String str);
    void setVendor(String str);
    void setUserProperty(@Nullable String str, @Nullable String str2);
    void setTimingCallback(LongStringCallback longStringCallback);
    void setTrackingTarget(Object obj);
    void trackLocation(float f, float f2, String str);
    /**
     * The public modifier is implicit on interface methods and changes nothing.
     */
    @NonNull
    public JSONObject getRuntimeInfo();
    void setAbVariant(@NonNull String str);
    @NonNull
    String getOsVersion();
    @NonNull
    String getDeviceModel();
    @NonNull
    String getClientId();
    void setViewName(@NonNull View view, @NonNull String str);
    /**
     * Like trackBundle, this adds an int beside the name and payload, but here the payload is a
     * nullable JSONObject.
     */
    void trackEventWithFlags(@NonNull String str, @Nullable JSONObject jSONObject, int i);
    @NonNull
    String getAbSdkVersion();
    @Nullable
    PrivacyPolicy getPrivacyConfig();
    void addSessionCallback(int i, SessionCallback sessionCallback);
    void addOaidObserver(@Nullable IOaidObserver iOaidObserver);
    void setGlobalParams(JSONObject jSONObject);
    void trackActivityParams(Activity activity, JSONObject jSONObject);
    @Nullable
    InitConfig getConfig();
    void setHost(@Nullable String str);
    void addTimingCallback(LongStringCallback longStringCallback);
    boolean hasStarted();
    void setChannel(@NonNull String str);
    void setViewLabel(@NonNull View view, @NonNull String str);
    void setTag(Object obj, String str);
}
