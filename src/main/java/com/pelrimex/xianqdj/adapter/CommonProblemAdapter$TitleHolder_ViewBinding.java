/*
 * Butter Knife binding for TitleHolder: it looks up the required tv_title TextView in the item
 * view and stores it in mTitleTv, and unbind sets that field to null again.
 */
package com.pelrimex.xianqdj.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrimex.xianqdj.R;

public class CommonProblemAdapter$TitleHolder_ViewBinding implements Unbinder {
  public CommonProblemAdapter.TitleHolder target;

  @UiThread
  public CommonProblemAdapter$TitleHolder_ViewBinding(CommonProblemAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemAdapter.TitleHolder target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
  }
}
