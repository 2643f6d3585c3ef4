/*
 * Hands the browser activity to the state layout's retry hook, so the reload path can reach the
 * WebView.
 */
package com.pelrimex.xianqdj.ui.activity;

import com.pelrimex.xianqdj.widget.MyStateLayout;

/**
 * The browser's retry listener on its state layout; ReloadClickListener reloads through activity.
 */
public class BrowserRetryListener implements MyStateLayout.OnRetryListener {
    /**
     * The screen whose page is reloaded when the state view is tapped.
     */
    public final BrowserActivity activity;

    public BrowserRetryListener(BrowserActivity activity) {
        this.activity = activity;
    }
}
