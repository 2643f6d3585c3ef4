/*
 * Receives captcha callbacks for a CaptchaManager. verify posts the validate token, with the
 * userCode, logId and appCode held in CaptchaSession, as a form body, and wraps the reply handler
 * in a CaptchaVerifier built with the bean's captcha type. onClose clears CaptchaManager.verifying
 * and dismisses the manager's tip dialog. The context must be an Activity, since a rejected check
 * shows the captcha again on its UI thread.
 */
package app.captcha;

import android.app.Activity;
import android.content.Context;

import com.netease.nis.captcha.Captcha;

import app.captcha.data.CaptchaSession;
import app.captcha.data.CaptchaVerifier;
import app.captcha.http.HttpCallback;
import app.captcha.util.CaptchaListener;
import app.util.StrUtils;
import app.util2.AppUtils;

/**
 * 验证码交互回调的处理
 */
public class CaptchaActionHandler implements CaptchaListener {

    public final CaptchaManager manager;
    public final Context context;

    public CaptchaActionHandler(CaptchaManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void verify(final String flag, final String validate, String sessionId) {
        int captchaType = this.manager.captchaBean.getCaptchaType();
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // A passed widget check (flag "true") whose server answer isn't exactly "true"
                // clears verifying, so that show won't return early, and then shows the captcha
                // again with the same beans. Any other flag reports a failure under the config's
                // trigger ID.
                if (flag.equals("true")) {
                    if (!response.equals("true")) {
                        CaptchaManager.verifying = false;
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CaptchaManager.instance.show(context, manager.configBean,
                                        manager.captchaBean);
                            }
                        });
                    }
                } else {
                    CaptchaSession.reportFailure(context, String.valueOf(manager.configBean.getTriggerID()));
                }
            }

            @Override
            public void onError(Exception exception) {
            }
        };
        AppUtils.startHttpRequest(context,
                "https://callback.captcha.example/service/checkVerifyCode",
                StrUtils.newBuilder("userCode=").append(CaptchaSession.userCode)
                        .append("&logId=").append(CaptchaSession.logId)
                        .append("&validate=").append(validate)
                        .append("&appCode=").append(CaptchaSession.appCode).toString(),
                        new CaptchaVerifier(context, captchaType, callback));
    }

    @Override
    public void onClose(Captcha.CloseType closeType) {
        CaptchaManager.verifying = false;
        manager.dialog.dismiss();
    }

}
