/*
 * Callback pair through which FormPostTask and PostTask report a request: onSuccess receives the
 * body, while onFailure carries no details.
 */
package app.network;

public interface ResultListener {
    void onFailure();

    void onSuccess(String requestResult);
}
