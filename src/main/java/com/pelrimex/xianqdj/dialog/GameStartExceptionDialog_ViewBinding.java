/*
 * Butter Knife binding for GameStartExceptionDialog. The constructor finds the required continue
 * button in the source view and stores it in the dialog, and unbind clears it. unbind works only
 * once, because a second call finds target already null and throws IllegalStateException.
 */
package com.pelrimex.xianqdj.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrimex.xianqdj.R;

public class GameStartExceptionDialog_ViewBinding implements Unbinder {
  public GameStartExceptionDialog target;

  @UiThread
  public GameStartExceptionDialog_ViewBinding(GameStartExceptionDialog target, View source) {
    this.target = target;

    target.continueBtn = Utils.findRequiredViewAsType(source, R.id.continueBtn, "field 'continueBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameStartExceptionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueBtn = null;
  }
}
