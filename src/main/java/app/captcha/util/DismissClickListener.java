/*
 * Dismisses the held CaptchaPopup on any click, whatever view was tapped.
 */
package app.captcha.util;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final CaptchaPopup popup;

    public DismissClickListener(CaptchaPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
