package app.util2;

import app.network.retrofit.ResultCallback;

/**
 * For requests whose answer nobody reads (a ping): both outcomes are dropped.
 */
public class EmptyRequestCallback implements ResultCallback {

    @Override
    public void onSuccess(String tag, String response, Object extra) {
    }

    @Override
    public void onError(String errorMessage) {
    }
}
