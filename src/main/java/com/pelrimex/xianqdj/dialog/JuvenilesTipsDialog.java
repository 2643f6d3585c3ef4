package com.pelrimex.xianqdj.dialog;

import app.dialog.BaseDialog;

public class JuvenilesTipsDialog extends BaseDialog {

    /**
     * Protected, so only subclasses or this package can create it.
     */
    protected JuvenilesTipsDialog() {
        super(null, 0);
    }
}
