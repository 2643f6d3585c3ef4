/*
 * A dialog that only supplies its layout resource, built through its protected constructor with a
 * null context and style 0.
 */
package com.pelrimex.xianqdj.dialog;

import com.pelrimex.xianqdj.R;

import app.dialog.BaseDialog;

public class JuvenilesTipsDialog extends BaseDialog {

    protected JuvenilesTipsDialog() {
        super(null, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_juveniles_tips;
    }
}
