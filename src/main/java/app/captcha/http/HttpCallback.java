package app.captcha.http;

/**
 * Receives the outcome of a PostRequest, on the thread that ran it.
 */
public interface HttpCallback {
    
    /**
     * HTTP返回成功后的回调
     * @param response HTTP返回值
     */
    void onSuccess(String response);

    /**
     * HTTP返回失败后的回调
     * @param exception 异常结果
     */
    void onError(Exception exception);

}
