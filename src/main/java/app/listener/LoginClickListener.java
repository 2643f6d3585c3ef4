package app.listener;

import android.view.View;

import app.util2.SessionState;
import com.pelrimex.xianqdj.ui.activity.LoginActivity;

public class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long time = System.currentTimeMillis();
        // Clicks within 500 ms of the last one are dropped. lastClickTime updates even then, so steady
        // tapping stays blocked.
        boolean tooSoon = time - SessionState.lastClickTime < 500;
        SessionState.lastClickTime = time;
        if (tooSoon) {
            return;
        }
        activity.waitForSdkInit();
    }
}
