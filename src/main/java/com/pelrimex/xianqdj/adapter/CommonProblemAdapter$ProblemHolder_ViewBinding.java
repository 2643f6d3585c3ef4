/*
 * Butter Knife binding for ProblemHolder: the constructor looks up four required views in the item
 * view by id and stores them in the holder's fields, and unbind clears them.
 * findRequiredViewAsType throws if a view is absent or of another type, naming the field in the
 * message.
 */
package com.pelrimex.xianqdj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrimex.xianqdj.R;

public class CommonProblemAdapter$ProblemHolder_ViewBinding implements Unbinder {
  public CommonProblemAdapter.ProblemHolder target;

  @UiThread
  public CommonProblemAdapter$ProblemHolder_ViewBinding(CommonProblemAdapter.ProblemHolder target,
      View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mStateIv = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mStateIv'", ImageView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemAdapter.ProblemHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mTitleTv = null;
    target.mStateIv = null;
    target.mContentTv = null;
  }
}
