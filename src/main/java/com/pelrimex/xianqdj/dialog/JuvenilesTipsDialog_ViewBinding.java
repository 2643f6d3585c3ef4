/*
 * Butter Knife binding class for JuvenilesTipsDialog. The constructor looks up the required exit
 * button in the source view and requires a non-null target, and unbind throws
 * IllegalStateException on every call.
 */
package com.pelrimex.xianqdj.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrimex.xianqdj.R;

import java.util.Objects;

public class JuvenilesTipsDialog_ViewBinding implements Unbinder {
    @UiThread
    public JuvenilesTipsDialog_ViewBinding(JuvenilesTipsDialog target, View source) {
        Button exitBtn = Utils.findRequiredViewAsType(source, R.id.exitBtn, "field 'exitBtn'", Button.class);
        Objects.requireNonNull(target);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
