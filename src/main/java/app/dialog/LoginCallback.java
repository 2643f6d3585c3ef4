/*
 * WeChat bind result callback for a LoginDialog: success shows a toast, tells the dialog's
 * listener it agreed and dismisses the dialog; failure only shows the message.
 */
package app.dialog;

import android.os.Handler;

import app.util2.AppUtils;
import app.util2.WxLoginManager;

import com.pelrimex.xianqdj.dialog.LoginDialog;

/**
 * Description：登录弹框的绑定结果回调
 */
public class LoginCallback implements WxLoginManager.WxLoginListener {

    public final LoginDialog dialog;

    public LoginCallback(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBindSuccess() {
        // Handler() takes the calling thread's Looper, so the work runs on that thread after the
        // current callback returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                AppUtils.showLongToast("\u7ed1\u5b9a\u6210\u529f");
                if (dialog.listener != null) dialog.listener.onAgree();

                if (dialog.getOwnerActivity() != null && !dialog.getOwnerActivity().isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onBindFail(String msg) {
        AppUtils.showLongToast(msg);
    }


}
