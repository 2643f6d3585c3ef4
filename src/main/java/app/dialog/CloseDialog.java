/*
 * Shows a full-screen, non-cancellable confirmation dialog whose single confirm area closes it
 * and, when a listener was given, marks the withdrawal result as done and finishes the activity
 * behind it. initListeners relies on initViews having already found the confirm view, so the views
 * must be looked up before the click listener is attached.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.presenter.WithdrawalDoneListener;

import app.util2.ClickThrottle;

public class CloseDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Must be a WithdrawalDoneListener at runtime, because onClick casts it without a check and
     * then uses its presenter and that presenter's context.
     */
    public OnConfirmListener listener;
    public RelativeLayout closeLayout;

    public CloseDialog(Context context, OnConfirmListener confirmListener) {
        super(context, R.style.AcDialog);
        // Back presses and outside taps are both blocked, so the confirm area is the only way to
        // close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        listener = confirmListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_close;
    }

    @Override
    public void initViews() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        closeLayout = findViewById(R.id.confirm_layout);
    }

    @Override
    public void initListeners() {
        closeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.confirm_layout) {
            // Repeated taps inside the throttle window are ignored, so the result is not reported
            // and the activity is not finished twice.
            if (ClickThrottle.isFastClick()) {
                return;
            }
            this.dismiss();
            if (listener != null) {
                // Report the result to the withdrawal page and close it
                WithdrawalDoneListener withdrawalCallback = (WithdrawalDoneListener) listener;
                withdrawalCallback.presenter.setResultBack(true);
                ((Activity) withdrawalCallback.presenter.mContext).finish();
            }
        }
    }

    public interface OnConfirmListener {
    }
}
