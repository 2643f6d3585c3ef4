/*
 * Opens the user agreement page in a BrowserActivity started from the splash screen, with the user
 * agreement title and the URL from ShareUrls.getAgreementUrl.
 */
package app.listener;

import android.view.View;

import app.startup.ShareUrls;
import com.pelrimex.xianqdj.ui.activity.BrowserActivity;
import com.pelrimex.xianqdj.ui.activity.SplashActivity;

public final class UserAgreementClick implements View.OnClickListener {
    public final SplashActivity activity;

    public UserAgreementClick(SplashActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BrowserActivity.start(activity, "用户协议", ShareUrls.getAgreementUrl());
    }
}
