/*
 * Butter Knife binding for NavHolder: it looks up the required tv_nav TextView and assigns it to
 * mNavTv, and unbind sets the field back to null.
 */
package com.pelrimex.xianqdj.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrimex.xianqdj.R;

public class CommonProblemNavAdapter$NavHolder_ViewBinding implements Unbinder {
  public CommonProblemNavAdapter.NavHolder target;

  @UiThread
  public CommonProblemNavAdapter$NavHolder_ViewBinding(CommonProblemNavAdapter.NavHolder target,
      View source) {
    this.target = target;

    target.mNavTv = Utils.findRequiredViewAsType(source, R.id.tv_nav, "field 'mNavTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemNavAdapter.NavHolder target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavTv = null;
  }
}
