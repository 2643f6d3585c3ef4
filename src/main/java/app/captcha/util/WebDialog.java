/*
 * A Dialog that builds its captcha layout in onCreate, wiring the solve button to the caller's
 * listener and the close button to CloseClickListener, then marks itself ready; onVerified sets
 * closed and dismisses it. hideOnClose is kept as given, and the flags are public for the code
 * that drives the dialog.
 */
package app.captcha.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.netease.nis.captcha.R;

/**
 * 验证码对话框: the captcha view with a solve button and a close button. Once created it is ready,
 * so a later validate shows it again instead of building a new one.
 */
public class WebDialog extends Dialog {

    public final CaptchaListener listener;
    public final View.OnClickListener solveListener;
    public boolean hideOnClose;
    /**
     * False until onVerified runs; nothing in this class sets it back.
     */
    public boolean closed;
    public boolean ready;
    public View captchaView;
    public WebView webView;

    public WebDialog(Context context, CaptchaListener listener, boolean hideOnClose,
                     View.OnClickListener solveListener) {
        super(context);
        this.listener = listener;
        this.hideOnClose = hideOnClose;
        this.solveListener = solveListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android does not accept window features once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.web_dialog);
        captchaView = findViewById(R.id.captcha_view);
        findViewById(R.id.captcha_verify).setOnClickListener(solveListener);
        findViewById(R.id.captcha_close).setOnClickListener(new CloseClickListener(this, this));
        // Only a tap outside the window is blocked from cancelling; the buttons and onVerified
        // still close it.
        setCanceledOnTouchOutside(false);
        // Set last, after every view is bound, so ready means the layout is complete.
        ready = true;
    }

    /**
     * The server accepted the answer to a captcha of captchaType: this captcha is done.
     */
    public void onVerified(int captchaType) {
        // Set before dismiss, so anything reacting to the dismissal already sees the captcha as
        // done.
        closed = true;
        dismiss();
    }
}
