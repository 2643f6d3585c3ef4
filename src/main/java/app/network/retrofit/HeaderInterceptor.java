/*
 * OkHttp interceptor that copies each outgoing request and adds device headers: a device id from
 * IDT, a fixed system type of 0, the cached user agent and the root flag. The constructor gets or
 * creates the shared DeviceInfo while holding a lock on its class, so constructions running at the
 * same time share one instance.
 */
package app.network.retrofit;

import android.content.Context;

import com.pelrimex.xianqdj.utils.IDT;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.util2.DeviceUtils;

public class HeaderInterceptor implements Interceptor {
    public final DeviceInfo info;
    public final Context context;

    public HeaderInterceptor(Context context) {
        this.context = context;
        DeviceInfo deviceInfo;
        synchronized (DeviceInfo.class) {
            if (DeviceInfo.instance == null) {
                DeviceInfo.instance = new DeviceInfo(context);
            }
            deviceInfo = DeviceInfo.instance;
        }
        this.info = deviceInfo;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        // Request customization: add request headers
        try {
            builder.addHeader("DeviceID", IDT.getDeviceID(context));
            builder.addHeader("SystemType", "0");
            builder.addHeader("User-Agent", info.getUserAgent());
            // isRoot is recomputed only if it has been cleared, since DeviceInfo already sets it
            // at construction.
            if (info.isRoot == null) {
                info.isRoot = String.valueOf(DeviceUtils.isDeviceRooted());
            }
            builder.addHeader("isRoot", info.isRoot);

        } catch (NullPointerException e) {
            MobclickAgent.reportError(context, e);
        }

        Request request = builder.build();
        // addHeader appends rather than replaces, so a header the original request already set,
        // such as User-Agent, is sent twice.
        return chain.proceed(request);
    }
}
