/*
 * Turns a dialog dismissal into a USER_CLOSE callback on the CaptchaActionHandler stored in
 * captcha.ᝂ.ག, unless captcha.ᕘ is set.
 */
package app.captcha.util;

import android.content.DialogInterface;

import app.captcha.CaptchaActionHandler;

import com.netease.nis.captcha.Captcha;
import app.captcha.internal.util.CaptchaUtils;

/**
 * 对话框或弹窗关闭回调
 */
public class CaptchaDismissListener implements DialogInterface.OnDismissListener {
    public final Captcha captcha;

    public CaptchaDismissListener(Captcha captcha) {
        this.captcha = captcha;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        CaptchaUtils.debugTrace("CaptchaDialog dismiss");
        // When 䁸 is set, the callback also requires captcha.Ǒ to be non-null, and Ǒ is marked
        // closed before the callback fires; otherwise only ᕘ and ᝂ are checked.
        if (captcha.䁸) {
            if (captcha.Ǒ != null && !captcha.ᕘ) {
                captcha.Ǒ.closed = true;
                if (captcha.ᝂ != null) {
                    ((CaptchaActionHandler) captcha.ᝂ.ག).onClose(Captcha.CloseType.USER_CLOSE);
                }
            }
        } else {
            if (!captcha.ᕘ && captcha.ᝂ != null) {
                ((CaptchaActionHandler) captcha.ᝂ.ག).onClose(Captcha.CloseType.USER_CLOSE);
            }
        }
    }
}
