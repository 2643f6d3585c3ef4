package com.pelrimex.xianqdj.ui.activity;

import com.pelrimex.xianqdj.widget.MyStateLayout;

/**
 * The browser's retry listener on its state layout; ReloadClickListener reloads through this$0.
 */
public class BrowserActivity$1 implements MyStateLayout.OnRetryListener {
    public final BrowserActivity this$0;

    public BrowserActivity$1(BrowserActivity activity) {
        this.this$0 = activity;
    }
}
