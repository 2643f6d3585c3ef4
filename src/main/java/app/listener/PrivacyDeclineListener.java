/*
 * Handles refusal in the splash privacy dialog by closing the dialog and finishing the splash
 * activity, storing nothing.
 */
package app.listener;

import android.view.View;

import app.util2.ClickThrottle;
import com.pelrimex.xianqdj.dialog.DialogFragment;
import com.pelrimex.xianqdj.ui.activity.SplashPrivacyDialog;

public final class PrivacyDeclineListener implements View.OnClickListener {
    public final SplashPrivacyDialog owner;
    public final DialogFragment dialogFragment;

    public PrivacyDeclineListener(SplashPrivacyDialog owner, DialogFragment dialogFragment) {
        this.owner = owner;
        this.dialogFragment = dialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Fast repeat taps, as judged by ClickThrottle, do nothing at all.
        if (!ClickThrottle.isFastClick()) {
            dialogFragment.dismissAllowingStateLoss();
            owner.activity.finish();
        }
    }
}
