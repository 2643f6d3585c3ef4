package app.network.retrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.AppUtils;

public class ApiCallbackBase implements Callback<String> {
    public final ResultCallback handler;
    public final String tag;
    public final Object data;
    public ApiCallbackBase(ResultCallback callback, String tag, Object userData) {
        this.handler = callback;
        this.tag = tag;
        this.data = userData;
    }

    @Override
    public void onFailure(Call<String> call, Throwable error) {
        AppUtils.notifyError(handler, error);
    }


    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        try {
            if (handler != null) {
                final String body = response.body();
                if (response.isSuccessful() && null != body) {
                    handler.onSuccess(tag, body, data);
                }
                else {
                    AppUtils.notifyError(handler, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.notifyError(handler, null);
        }
    }
}
