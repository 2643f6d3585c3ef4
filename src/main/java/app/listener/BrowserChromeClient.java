/*
 * Chrome client for BrowserActivity adding progress handling to the file chooser client: on the
 * root page the bar stays hidden and the refresh view is held in state 2; elsewhere the bar tracks
 * loading.
 */
package app.listener;

import android.view.View;
import android.webkit.WebView;

import com.pelrimex.xianqdj.ui.activity.BrowserActivity;

public class BrowserChromeClient extends BrowserActivity.FileChooserChromeClient {
    public final BrowserActivity activity;

    public BrowserChromeClient(BrowserActivity activity) {
        // FileChooserChromeClient is an inner class of BrowserActivity, so its constructor needs
        // this qualified call to bind the enclosing activity.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        if (activity.mIsRootPage) {
            activity.mProgressBar.setVisibility(View.INVISIBLE);
            if (activity.mRefresh.currentState != 2) {
                activity.mRefresh.showState(2);
            }
        } else {
            // Progress 0 and 100 both hide the bar and show content; 1 to 99 show and update the
            // bar.
            if (newProgress <= 0 || newProgress >= 100) {
                activity.mProgressBar.setVisibility(View.INVISIBLE);
                activity.mRefresh.showContent();
            } else {
                activity.mProgressBar.setVisibility(View.VISIBLE);
                activity.mProgressBar.setProgress(newProgress);
            }
        }

    }
}
