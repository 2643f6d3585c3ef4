/*
 * Click handler for a LoginPolicyDialog that, unless ClickThrottle reports a fast repeat tap,
 * starts WeChat authorization through AppUtils with a LoginBindCallback for the dialog.
 */
package app.dialog;

import android.view.View;

import app.util.AppUtils;
import app.util2.ClickThrottle;

import com.pelrimex.xianqdj.dialog.LoginPolicyDialog;

public final class LoginPolicyClickListener implements View.OnClickListener {
    public final LoginPolicyDialog dialog;

    public final void onClick(View view) {
        if (!ClickThrottle.isFastClick()) {
            AppUtils.sendWeChatAuth(new LoginBindCallback(dialog));
        }
    }

    public LoginPolicyClickListener(LoginPolicyDialog dialog) {
        this.dialog = dialog;
    }
}
