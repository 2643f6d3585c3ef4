/*
 * Retries the current page when the retry view is clicked. It resets the state layout, clears the
 * activity's root-page flag and reloads its WebView. Nothing happens without a retry listener or
 * when the click is throttled.
 */
package app.web.reload;

import android.view.View;

import com.pelrimex.xianqdj.ui.activity.BrowserActivity;
import com.pelrimex.xianqdj.ui.activity.BrowserRetryListener;
import com.pelrimex.xianqdj.widget.MyStateLayout;

import app.util2.ClickThrottle;

public class ReloadClickListener implements View.OnClickListener {
    public final MyStateLayout layout;

    public ReloadClickListener(MyStateLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isFastClick()) return;
        if (layout.onRetryListener != null) {
            layout.showState(0);
            // The retry listener must be a BrowserRetryListener, or this cast throws.
            BrowserActivity activity = ((BrowserRetryListener) layout.onRetryListener).activity;
            // Cleared before reload is called, so it is already false when the reload starts.
            activity.mIsRootPage = false;
            activity.mWebView.reload();
        }
    }
}
