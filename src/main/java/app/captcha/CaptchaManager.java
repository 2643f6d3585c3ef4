/*
 * Shows a captcha and its tip dialog for a config and captcha bean, held back by a static
 * verifying flag and a one-second gap between attempts. show stores the beans where
 * CaptchaActionHandler reads them, then either shows a ready WebDialog again or starts the captcha
 * afresh. With no network it returns at once and leaves verifying false. The handler retries
 * through the static instance, so that field must be set before a rejected check arrives.
 */
package app.captcha;

import android.content.Context;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.R;
import com.lannorex.capychalibrary.bean.CaptchaBean;
import com.lannorex.capychalibrary.bean.CaptchaConfigBean;

import java.util.Objects;

import app.captcha.ui.CaptchaTipDialog;
import app.captcha.util.CaptchaListener;
import app.captcha.internal.util.CaptchaUtils;
import app.captcha.util.WebDialog;

public class CaptchaManager {

    public Captcha captcha = null;
    public static boolean verifying = false;
    public CaptchaTipDialog dialog = null;
    public CaptchaConfigBean configBean = null;
    public CaptchaBean captchaBean = null;
    public static CaptchaManager instance;
    public static long lastValidateTime = 0;

    public void show(Context context, CaptchaConfigBean configBean, CaptchaBean captchaBean) {
        // While a check is in progress the call is ignored, and the new beans aren't stored.
        if (verifying) {
            return;
        }
        this.configBean = configBean;
        this.captchaBean = captchaBean;
        if (null != captcha) {
            if (dialog == null) {
                dialog = new CaptchaTipDialog(context);
            }
            dialog.show();
            // 两次验证间隔需大于1秒
            if (System.currentTimeMillis() - captcha.㦗 > 1000L) {
                CaptchaConfiguration configuration = captcha.ᝂ;
                if (configuration != null) {
                    if (!CaptchaUtils.isNetworkAvailable(configuration.ᬚ)) {
                        if (captcha.ᝂ.ـ) {
                            captcha.ឞ();
                            captcha.ឞ.ᝂ(R.string.yd_tip_no_network);
                        }
                        Objects.requireNonNull((CaptchaActionHandler) captcha.ᝂ.ག);
                        verifying = false;
                        return;
                    }
                    // Stamped only after the network check, so an offline attempt doesn't restart
                    // the one-second wait.
                    captcha.㦗 = System.currentTimeMillis();
                    WebDialog webDialog = captcha.Ǒ;
                    if (webDialog != null && webDialog.ready && !captcha.ᕘ) {
                        webDialog.show();
                    } else {
                        if (captcha.ᝂ.ـ) {
                            captcha.ឞ();
                        }
                        captcha.ᬚ();
                    }
                    captcha.ᕘ = false;
                    return;
                }
            }
            CaptchaUtils.debugLog("两次validate间隔小于1s");
            CaptchaListener listener = captcha.ᝂ.ག;
            Captcha.CloseType closeType = Captcha.CloseType.VALIDATE_QUICK_CLOSE;
            ((CaptchaActionHandler) listener).onClose(closeType);
        }
    }

}
