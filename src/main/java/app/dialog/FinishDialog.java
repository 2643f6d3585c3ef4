/*
 * Shows a full-screen confirmation dialog that cannot be cancelled. Its only button dismisses the
 * dialog, tells the presenter `setResultBack(false)` and finishes the presenter's activity.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.util2.ClickThrottle;

import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.presenter.NoWithdrawalLeftCallback;

public class FinishDialog extends BaseDialog implements View.OnClickListener {

    public RelativeLayout confirmLayout;
    /**
     * This is assumed to be a `NoWithdrawalLeftCallback` whose presenter context is an `Activity`.
     * A null callback just closes the dialog.
     */
    public Callback callback;

    public FinishDialog(Context context, Callback callback) {
        super(context, R.style.AcDialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_layout:
                if (ClickThrottle.isFastClick()) return;
                dismiss();
                // The callback is the withdrawal presenter; report back and close its activity
                if (callback != null) {
                    // Any other Callback implementation makes this cast throw.
                    NoWithdrawalLeftCallback presenterCallback = (NoWithdrawalLeftCallback) callback;
                    presenterCallback.presenter.setResultBack(false);
                    ((Activity) presenterCallback.presenter.mContext).finish();
                }
                break;
        }
    }

    @Override
    public void initViews() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        confirmLayout = findViewById(R.id.confirm_layout);

    }

    @Override
    public void initListeners() {
        // This needs `confirmLayout`, which is looked up in `initViews`, so the listener is
        // attached after that.
        confirmLayout.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_finish;
    }

    /**
     * This marker interface has no methods; implementations are used through a cast to
     * `NoWithdrawalLeftCallback`.
     */
    public interface Callback {
    }

}
