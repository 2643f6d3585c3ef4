/*
 * Builds one shared Retrofit client, created lazily, whose ApiService returns raw strings. The
 * scalars converter is added before Gson so that String responses are not parsed as JSON.
 * getInstance builds the OkHttp client with 8-second timeouts and a HeaderInterceptor only on the
 * first call, so the Context passed then is the one the headers keep using.
 */
package app.network.retrofit;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import app.util2.DeviceUtils;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    public static ApiClient instance;
    public ApiService api;

    public ApiClient(OkHttpClient client) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://callback.service.example")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                // Callbacks run on the main thread, as Retrofit's Android platform does on a device.
                .callbackExecutor(DeviceUtils.mainHandler::post)
                .build();
        api = retrofit.create(ApiService.class);
    }

    public static ApiClient getInstance(Context context) {
        // Once instance exists, the context argument is ignored.
        if (instance == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(8, TimeUnit.SECONDS)
                    .connectTimeout(8, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor(context))
                    .build();
            instance = new ApiClient(client);
        }
        return instance;
    }
}
