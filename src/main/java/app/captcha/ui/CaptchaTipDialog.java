/*
 * Loading dialog that cannot be cancelled by the user and shows an animated GIF with a status line
 * while a captcha loads. show and dismiss act only while the owning Activity is alive, and errors
 * from either are logged through Logger rather than thrown.
 */
package app.captcha.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nis.basesdk.Logger;
import com.lannorex.capychalibrary.R;

public class CaptchaTipDialog extends Dialog {
    public final Context context;
    public TextView statusText;
    public ImageView loadingView;

    public CaptchaTipDialog(Context context) {
        super(context, R.style.CaptchaDialogStyle);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, and the view lookups must come after it, because the
        // views exist only once the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.yd_dialog_captcha_tip);
        statusText = findViewById(R.id.tv_status);
        loadingView = findViewById(R.id.iv_loading);
        // Glide loads the GIF resource as an animation, and the same drawable serves as
        // placeholder while it decodes.
        Glide.with(context)
                .asGif()
                .load(R.drawable.captcha_anim_loading)
                .placeholder(R.drawable.captcha_anim_loading)
                .into(loadingView);
        statusText.setText("智能加载中");

        // Neither the back key nor a touch outside closes the dialog; only dismiss does.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void show() {
        try {
            // A context that is not an Activity never shows the dialog, while dismiss falls
            // through to the plain dismiss for such contexts.
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                super.show();
            }
        } catch (Exception e) {
            Logger.e(String.format("Captcha Tip Dialog show Error:%s", e.getMessage()));
        }
    }

    @Override
    public void dismiss() {
        try {
            if (context instanceof Activity) {
                // Skips dismissing while the Activity is finishing or destroyed, when its window
                // may already be gone.
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    super.dismiss();
                }
            } else {
                super.dismiss();
            }
        } catch (Exception e) {
            Logger.e(String.format("Captcha Tip Dialog dismiss Error: %s", e.getMessage()));
        }
    }
}
