package app.captcha.util;

import com.netease.nis.captcha.Captcha;

/**
 * 验证码回调接口
 */
public interface CaptchaListener {

    /**
     * The user answered: flag "true" when the captcha was solved, validate is its token.
     */
    void verify(String flag, String validate, String sessionId);

    void onClose(Captcha.CloseType closeType);
}
