/*
 * Non-cancelable full-screen confirmation using the dialog_wx_sus layout. Its confirm layout is
 * the only exit: a tap not throttled by ClickThrottle dismisses the dialog and then, when a
 * listener was given, asks that listener's presenter to go back through activityBack.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.util2.ClickThrottle;

import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.presenter.WXWithdrawalDoneListener;

public class WithdrawDialog extends BaseDialog implements View.OnClickListener {

    public RelativeLayout confirmLayout;

    public WithdrawListener listener;


    public WithdrawDialog(Context context, WithdrawListener listener) {
        super(context, R.style.AcDialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_layout:
                if (ClickThrottle.isFastClick()) return;
                // Dismissing first releases the ButterKnife binding and closes the window before
                // the presenter navigates.
                dismiss();
                // With a null listener the dialog only dismisses. Any non-null listener must be a
                // WXWithdrawalDoneListener, or the cast throws.
                if (listener != null) {
                    ((WXWithdrawalDoneListener) listener).presenter.activityBack();
                }
                break;
        }
    }

    @Override
    public void initViews() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp;
        lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽高可设置具体大小
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        // Found on each start by the BaseDialog hook; initListeners runs next and relies on this
        // view being set.
        confirmLayout = findViewById(R.id.confirm_layout);
    }

    @Override
    public void initListeners() {
        confirmLayout.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wx_sus;
    }

    /**
     * Marker interface without methods; onClick treats any instance as a WXWithdrawalDoneListener
     * to reach its presenter.
     */
    public interface WithdrawListener {
    }
}
