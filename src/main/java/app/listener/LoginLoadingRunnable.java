/*
 * Reveals the login screen's content view and then fades in its loading indicator with the
 * platform fade_in animation, loaded from the indicator's own context.
 */
package app.listener;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelrimex.xianqdj.loading.AVLoadingIndicatorView;
import com.pelrimex.xianqdj.ui.activity.LoginActivity;

public class LoginLoadingRunnable implements Runnable {
    public final LoginActivity activity;

    public LoginLoadingRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.contentView.setVisibility(View.VISIBLE);
        AVLoadingIndicatorView loadingView = activity.loadingView;
        Animation fadeIn = AnimationUtils.loadAnimation(loadingView.getContext(), android.R.anim.fade_in);
        loadingView.startAnimation(fadeIn);
        loadingView.setVisibility(View.VISIBLE);
    }
}
