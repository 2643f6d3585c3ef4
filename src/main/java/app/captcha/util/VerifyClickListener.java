/*
 * Retries verification from a CaptchaPopup click, which is ignored while the popup's view is not
 * visible. With network available, it refreshes the popup and calls ᬚ() on the Captcha from
 * Captcha.ᝂ(). Without network, it shows a toast instead.
 */
package app.captcha.util;

import android.view.View;

import app.captcha.CaptchaManager;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.R;
import app.captcha.internal.util.CaptchaUtils;

public class VerifyClickListener implements View.OnClickListener {
    public final CaptchaPopup popup;

    public VerifyClickListener(CaptchaPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.view.getVisibility() == View.VISIBLE) {
            if (CaptchaUtils.isNetworkAvailable(popup.context)) {
                popup.refresh();
                if (popup.embedded) {
                    Captcha.ᝂ().ᬚ();
                } else {
                    Captcha captcha = Captcha.ᝂ();
                    if (captcha.Ǒ != null) {
                        if (captcha.Ǒ.isShowing()) {
                            captcha.Ǒ.dismiss();
                        }
                        captcha.Ǒ = null;
                    }
                    captcha.ᬚ();
                }
            } else {
                popup.showToast(R.string.yd_tip_no_network);
                // The global CaptchaManager.verifying flag is reset only when a handler is present
                // in ᝂ.ག.
                if (Captcha.ᝂ().ᝂ != null && Captcha.ᝂ().ᝂ.ག != null) {
                    CaptchaManager.verifying = false;
                }
            }
        }
    }
}
