/*
 * A consent dialog that back presses and outside touches cannot close. It offers links that open
 * the user agreement and privacy policy in BrowserActivity, plus agree and disagree buttons. Every
 * tap is first checked with ClickThrottle. The PolicyListener passed in is stored in a public
 * field.
 */
package com.pelrimex.xianqdj.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.ui.activity.BrowserActivity;

import app.startup.ShareUrls;
import app.dialog.BaseDialog;
import app.dialog.LoginPolicyClickListener;
import app.util2.ClickThrottle;

public class LoginPolicyDialog extends BaseDialog {

    public PolicyListener listener;

    @BindView(R.id.mUserAgreement)
    public TextView mUserAgreement;

    @BindView(R.id.mPrivacypolicy)
    public TextView mPrivacypolicy;

    @BindView(R.id.mUnagree)
    public ImageView mUnagree;

    @BindView(R.id.mAgree)
    public ImageView mAgree;


    public LoginPolicyDialog(Context context, PolicyListener listener) {
        super(context, R.style.AcDialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The listener is stored only after the cancel flags are set, and nothing in the
        // constructor calls it.
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void onUnagreeClick(View view) {
        if (!ClickThrottle.isFastClick()) {
            // Disagree closes the dialog without telling the listener, and fast repeat taps do
            // nothing.
            super.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_login_policy;
    }

    @Override
    public void initListeners() {
        mUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                BrowserActivity.start(LoginPolicyDialog.this.getContext(), "用户协议", ShareUrls.getAgreementUrl());
            }
        });
        mPrivacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                BrowserActivity.start(LoginPolicyDialog.this.getContext(), "隐私政策", ShareUrls.getPrivacyUrl());
            }
        });

        mUnagree.setOnClickListener(this::onUnagreeClick);
        // The agree tap is handled by a LoginPolicyClickListener that receives this dialog, so
        // whatever happens on agreement is decided there.
        mAgree.setOnClickListener(new LoginPolicyClickListener(this));
    }

    public interface PolicyListener {
        void onAgree();
    }
}
