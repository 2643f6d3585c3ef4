package app.listener;

import android.view.View;

import app.util2.ClickThrottle;
import com.pelrimex.xianqdj.dialog.DialogFragment;
import com.pelrimex.xianqdj.ui.activity.SplashActivity$1;

public final class PrivacyDeclineListener implements View.OnClickListener {
    public final SplashActivity$1 owner;
    public final DialogFragment dialogFragment;

    public PrivacyDeclineListener(SplashActivity$1 owner, DialogFragment dialogFragment) {
        this.owner = owner;
        this.dialogFragment = dialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Throttled. Declining only dismisses the dialog and finishes the activity; it writes
        // neither the "yinsi" flag nor the consent state.
        if (!ClickThrottle.isFastClick()) {
            dialogFragment.dismissAllowingStateLoss();
            owner.this$0.finish();
        }
    }
}
