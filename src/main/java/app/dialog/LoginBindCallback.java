/*
 * Passes the results of a WeChat bind to a `LoginPolicyDialog`. On success it shows a toast, calls
 * the dialog's agree listener and dismisses the dialog; on failure it only shows the given
 * message.
 */
package app.dialog;

import android.os.Handler;

import app.util2.AppUtils;
import app.util2.WxLoginManager;

import com.pelrimex.xianqdj.dialog.LoginPolicyDialog;

public class LoginBindCallback implements WxLoginManager.WxLoginListener {
    public final LoginPolicyDialog dialog;

    public LoginBindCallback(LoginPolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBindSuccess() {
        // `new Handler()` binds to the looper of the thread that calls `onBindSuccess`. The posted
        // work calls `onAgree()` before `dismiss()`.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                AppUtils.showLongToast("绑定成功");
                if (dialog.listener != null) {
                    dialog.listener.onAgree();
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBindFail(String message) {
        // On failure the dialog stays open, so the user can try binding again.
        AppUtils.showLongToast(message);
    }
}
