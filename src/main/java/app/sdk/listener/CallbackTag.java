package app.sdk.listener;

/**
 * 标记接口，无任何方法
 */
public interface CallbackTag {

}
