/*
 * Handles agreement in the splash privacy dialog: it closes the dialog, records consent, and
 * resumes the activity's startup.
 */
package app.listener;

import android.view.View;

import app.storage.SpUtils;
import app.util2.ClickThrottle;
import app.util2.CryptoUtils;
import com.pelrimex.xianqdj.dialog.DialogFragment;
import com.pelrimex.xianqdj.ui.activity.SplashPrivacyDialog;

public final class PrivacyAgreeListener implements View.OnClickListener {
    public final SplashPrivacyDialog owner;
    public final DialogFragment dialogFragment;

    public PrivacyAgreeListener(SplashPrivacyDialog owner, DialogFragment dialogFragment) {
        this.owner = owner;
        this.dialogFragment = dialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!ClickThrottle.isFastClick()) {
            // dismissAllowingStateLoss avoids an exception when the host has already saved its
            // state; none of these steps run for a tap that ClickThrottle rejects.
            dialogFragment.dismissAllowingStateLoss();
            CryptoUtils.setConsentState(0);
            SpUtils.putInt("yinsi", 1);
            owner.activity.continueStartup(true);
        }
    }
}
