/*
 * Retrofit endpoints that take the full target URL on each call: a GET, and a multipart POST whose
 * parts come from a map of names to request bodies, both returning the raw response as a String.
 */
package app.network.retrofit;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    Call<String> get(@Url String url);

    @Multipart
    @POST
    Call<String> postMultipart(@Url String url, @PartMap() Map<String, RequestBody> partMap);
}
