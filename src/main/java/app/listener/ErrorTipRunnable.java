/*
 * Shows an error tip over the splash screen: a TipPopup filling the activity's content frame,
 * whose exit button closes the activity.
 */
package app.listener;

import android.view.View;
import android.widget.FrameLayout;

import app.util2.ClickThrottle;
import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.gromore.manage.TipPopup;
import com.pelrimex.xianqdj.ui.activity.SplashActivity;

public class ErrorTipRunnable implements Runnable {
    public final SplashActivity activity;

    public ErrorTipRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FrameLayout fl = activity.findViewById(android.R.id.content);
        TipPopup tip = new TipPopup(activity, fl, "出现错误，请重试");
        tip.findViewById(R.id.fl_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickThrottle.isFastClick flags are dropped before the activity is
                // finished.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                activity.finish();
            }
        });
        // Added with MATCH_PARENT in both directions, the tip covers the whole content area.
        fl.addView(tip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
