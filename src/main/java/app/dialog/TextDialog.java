/*
 * Non-cancelable full-screen dialog that shows one message string in dialog_text; tapping the
 * close layout, throttled by ClickThrottle, is its only way out.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.ClickThrottle;

import com.pelrimex.xianqdj.R;

public class TextDialog extends BaseDialog implements View.OnClickListener {
    public TextView messageText;
    public RelativeLayout closeLayout;

    /**
     * The constructor overwrites this empty default with msg, which initViews copies into
     * messageText on each start.
     */
    public String message = "";


    public TextDialog(Context context, String msg) {
        super(context, R.style.AcDialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        message = msg;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_layout:
                if (ClickThrottle.isFastClick()) return;
                dismiss();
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
        messageText = findViewById(R.id.message_text);
        closeLayout = findViewById(R.id.close_layout);
        // The click listener is attached here rather than in initListeners, which stays empty;
        // both run on each onStart, so the placement makes no difference.
        closeLayout.setOnClickListener(this);
        messageText.setText(message);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_text;
    }

}
