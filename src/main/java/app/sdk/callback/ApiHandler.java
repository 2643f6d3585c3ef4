package app.sdk.callback;

import java.util.Map;

import app.network.retrofit.ResultCallback;

/**
 * 请求的处理器
 */
public abstract class ApiHandler {

    /**
     * 处理请求
     * @param apiTag 请求的tag
     * @param map 请求的参数
     */
    public abstract void handleRequest(String apiTag, Map map, Object request, ResultCallback callback);

    /**
     * 处理请求结果
     * @param apiTag 请求的tag
     * @param data 请求的结果
     */
    public abstract void handleResponse(String apiTag, Object data, ResultCallback callback);

}
