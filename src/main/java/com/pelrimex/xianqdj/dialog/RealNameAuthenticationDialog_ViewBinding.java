/*
 * Butter Knife binding class for RealNameAuthenticationDialog. The constructor looks up a required
 * TextView by a content id taken from another library's R class and requires a non-null target,
 * and unbind throws IllegalStateException on every call.
 */
package com.pelrimex.xianqdj.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwad.sdk.R;

import java.util.Objects;

public class RealNameAuthenticationDialog_ViewBinding implements Unbinder {
    @UiThread
    public RealNameAuthenticationDialog_ViewBinding(RealNameAuthenticationDialog target, View source) {
        TextView contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", TextView.class);
        Objects.requireNonNull(target);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
