/*
 * Butter Knife binding for LoginPolicyDialog. The constructor finds both policy links and the
 * disagree and agree images in the source view and stores them in the dialog's fields, which
 * initListeners then wires. findRequiredViewAsType throws if a view is missing or has the wrong
 * type.
 */
package com.pelrimex.xianqdj.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrimex.xianqdj.R;

public class LoginPolicyDialog_ViewBinding implements Unbinder {
  public LoginPolicyDialog target;

  @UiThread
  public LoginPolicyDialog_ViewBinding(LoginPolicyDialog target, View source) {
    this.target = target;

    target.mUserAgreement = Utils.findRequiredViewAsType(source, R.id.mUserAgreement, "field 'mUserAgreement'", TextView.class);
    target.mPrivacypolicy = Utils.findRequiredViewAsType(source, R.id.mPrivacypolicy, "field 'mPrivacypolicy'", TextView.class);
    target.mUnagree = Utils.findRequiredViewAsType(source, R.id.mUnagree, "field 'mUnagree'", ImageView.class);
    target.mAgree = Utils.findRequiredViewAsType(source, R.id.mAgree, "field 'mAgree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPolicyDialog target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAgreement = null;
    target.mPrivacypolicy = null;
    target.mUnagree = null;
    target.mAgree = null;
  }
}
