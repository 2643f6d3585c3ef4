/*
 * A login dialog with a consent checkbox, a login button, and links that open the user agreement
 * and privacy policy in BrowserActivity. The checkbox is cleared on each show. A login tap with it
 * checked calls AppUtils.sendWeChatAuth with a LoginCallback wrapping this dialog. A tap with it
 * unchecked marks the dialog declined, calls the listener's onDecline and closes. initData makes
 * the dialog immune to back presses and outside touches.
 */
package com.pelrimex.xianqdj.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.ui.activity.BrowserActivity;

import app.startup.ShareUrls;
import app.dialog.BaseDialog;
import app.dialog.LoginCallback;
import app.util2.ClickThrottle;
import app.util.AppUtils;

public class LoginDialog extends BaseDialog {
    @BindView(R.id.mLoginBtn)
    public ImageView mLoginBtn;
    @BindView(R.id.mConfirmCb)
    public CheckBox mConfirmCb;
    @BindView(R.id.mUserAgreement)
    public TextView mUserAgreement;
    @BindView(R.id.mPrivacypolicy)
    public TextView mPrivacypolicy;
    public LoginListener listener;
    /**
     * This is set to true only on the unchecked-login path and is never reset here, so it stays
     * true if the same instance is shown again.
     */
    public boolean declined = false;

    public LoginDialog(Context context, LoginListener listener) {
        super(context, R.style.AcDialog);
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // The null check covers a show that happens before the views are bound.
        if (mConfirmCb != null) {
            mConfirmCb.setChecked(false);
        }
    }

    public void onLoginClick(View view) {
        if (!ClickThrottle.isFastClick()) {
            // The listener's onAgree is never called here, and only the decline path touches the
            // listener.
            if (mConfirmCb.isChecked()) {
                AppUtils.sendWeChatAuth(new LoginCallback(this));
            } else {
                declined = true;
                if (listener != null) {
                    listener.onDecline();
                }
                // The dialog closes only after the listener has been told of the decline.
                super.dismiss();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initListeners() {
        // The method reference routes login taps through onLoginClick's throttle and checkbox
        // check.
        mLoginBtn.setOnClickListener(this::onLoginClick);
        mUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                BrowserActivity.start(LoginDialog.this.getContext(), "用户协议", ShareUrls.getAgreementUrl());
            }
        });
        mPrivacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                BrowserActivity.start(LoginDialog.this.getContext(), "隐私政策", ShareUrls.getPrivacyUrl());
            }
        });
    }

    public interface LoginListener {
        void onAgree();

        void onDecline();
    }
}
