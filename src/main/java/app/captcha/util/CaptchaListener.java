package app.captcha.util;

/**
 * 验证码回调接口
 */
public interface CaptchaListener {
}
