/*
 * Receiver used by ApiCallback: onSuccess gets the caller's tag, the response body and an extra
 * object, while onError gets only a message.
 */
package app.network.retrofit;

public interface ResultCallback {
    void onSuccess(String tag, String response, Object extra);

    void onError(String errorMessage);
}
