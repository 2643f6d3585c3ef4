/*
 * Opens the privacy policy page in a BrowserActivity started from the splash screen, with the
 * privacy policy title and the URL from ShareUrls.getPrivacyUrl.
 */
package app.listener;

import android.view.View;

import app.startup.ShareUrls;
import com.pelrimex.xianqdj.ui.activity.BrowserActivity;
import com.pelrimex.xianqdj.ui.activity.SplashActivity;

public final class SplashPrivacyClick implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashPrivacyClick(SplashActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BrowserActivity.start(activity, "隐私政策", ShareUrls.getPrivacyUrl());
    }
}
