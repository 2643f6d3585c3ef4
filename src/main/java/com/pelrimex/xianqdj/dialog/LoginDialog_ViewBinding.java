/*
 * Butter Knife binding for LoginDialog. The constructor looks up the login button, the consent
 * checkbox and both policy links in the source view, and stores them in the dialog's public fields
 * for initListeners and show to use. findRequiredViewAsType throws if a view is missing or has
 * another type.
 */
package com.pelrimex.xianqdj.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrimex.xianqdj.R;

public class LoginDialog_ViewBinding implements Unbinder {
    public LoginDialog target;

    @UiThread
    public LoginDialog_ViewBinding(LoginDialog target, View source) {
        this.target = target;

        target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.mLoginBtn, "field 'mLoginBtn'", ImageView.class);
        target.mConfirmCb = Utils.findRequiredViewAsType(source, R.id.mConfirmCb, "field 'mConfirmCb'", CheckBox.class);
        target.mUserAgreement = Utils.findRequiredViewAsType(source, R.id.mUserAgreement, "field 'mUserAgreement'", TextView.class);
        target.mPrivacypolicy = Utils.findRequiredViewAsType(source, R.id.mPrivacypolicy, "field 'mPrivacypolicy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginDialog target = this.target;
        // unbind works only once. A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields drops the dialog's references to the views, so they can be collected.
        target.mLoginBtn = null;
        target.mConfirmCb = null;
        target.mUserAgreement = null;
        target.mPrivacypolicy = null;
    }
}
