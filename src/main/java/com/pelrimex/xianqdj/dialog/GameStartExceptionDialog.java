/*
 * A full-window dialog that back presses and outside touches cannot close, so only its throttled
 * continue button dismisses it. Each show sends a GET request carrying the user code to a fixed
 * URL, with EmptyRequestCallback as the callback. On dismiss, the listener's splash activity
 * either continues through onSdkReady when DPSdk and TTAdSdk both report success, or runs initSdk
 * again.
 */
package com.pelrimex.xianqdj.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.ui.activity.SplashActivity;

import app.dialog.BaseDialog;
import app.base.core.startup.splash.SplashStartDismissListener;
import app.util2.ClickThrottle;
import app.util2.EmptyRequestCallback;
import app.base.core.util.UserConfig;
import app.util.AppUtils;

public class GameStartExceptionDialog extends BaseDialog {

    @BindView(R.id.continueBtn)
    public Button continueBtn;

    /**
     * The listener is set through setOnListener. While it is null, dismissing only closes the
     * dialog.
     */
    public DismissListener listener;

    public GameStartExceptionDialog(Context context) {
        super(context, R.style.AcDialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            // The listener must be a SplashStartDismissListener. Any other DismissListener throws
            // ClassCastException here.
            SplashStartDismissListener callback = (SplashStartDismissListener) listener;
            // Go on once both SDKs are up, otherwise initialise them again
            if (DPSdk.isStartSuccess() && TTAdSdk.isInitSuccess()) {
                callback.handler.activity.onSdkReady();
            } else {
                SplashActivity activity = callback.handler.activity;
                activity.initSdk();
            }
        }
    }

    /**
     * The interface declares no methods. dismiss reaches the activity through the concrete
     * SplashStartDismissListener instead.
     */
    public interface DismissListener {
    }

    public void setOnListener(DismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // The request goes out after the dialog is on screen, and it is sent on every show, not
        // only the first.
        super.show();
        String url = "https://log.tracker.example:8082/msyb?usercode=" + UserConfig.getUserCode() +
                "&type=" + "msyb" + "verify";
        AppUtils.getWithCallback(url, "", new EmptyRequestCallback());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_game_start_exception;
    }

    @Override
    public void initViews() {
        Window window = getWindow();
        // Match-parent width and height make the dialog cover the whole window, whatever the
        // AcDialog style sets.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        continueBtn.setOnClickListener(v -> {
            // Taps that ClickThrottle reports as fast are ignored before dismiss can run.
            if (ClickThrottle.isFastClick()) {
                return;
            }
            dismiss();
        });
    }
}
