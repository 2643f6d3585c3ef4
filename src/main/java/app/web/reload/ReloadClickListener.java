package app.web.reload;

import android.view.View;

import com.pelrimex.xianqdj.ui.activity.BrowserActivity;
import com.pelrimex.xianqdj.ui.activity.BrowserActivity$1;
import com.pelrimex.xianqdj.widget.MyStateLayout;

import app.util2.ClickThrottle;

/**
 * Click handler for the state layout's retry view. It shows state 0 and reloads the browser page.
 */
public class ReloadClickListener implements View.OnClickListener {
    public final MyStateLayout layout;

    public ReloadClickListener(MyStateLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Taps inside the throttle window are dropped.
        if (ClickThrottle.isFastClick()) return;
        if (layout.onRetryListener != null) {
            layout.showState(0);
            // The retry listener must be a BrowserActivity$1, or this cast throws.
            BrowserActivity activity = ((BrowserActivity$1) layout.onRetryListener).this$0;
            activity.mIsRootPage = false;
            activity.mWebView.reload();
        }
    }
}
