/*
 * A dialog that supplies its layout and also serves as a TextView editor-action listener.
 * Returning false means no editor action is consumed, so default handling still runs. It is built
 * with a null context and style 0.
 */
package com.pelrimex.xianqdj.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pelrimex.xianqdj.R;

import app.dialog.BaseDialog;

public class RealNameAuthenticationDialog extends BaseDialog implements TextView.OnEditorActionListener {

    protected RealNameAuthenticationDialog() {
        super(null, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_real_name_authentication;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}
