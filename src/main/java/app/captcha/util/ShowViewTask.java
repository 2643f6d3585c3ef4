/*
 * Runnable that reveals the captcha view inside the controller's dialog. In intelligent no-sense
 * mode it first applies the configured dim amount to the dialog window.
 */
package app.captcha.util;

import android.app.Activity;
import android.view.View;

import com.netease.nis.captcha.CaptchaConfiguration;
import app.captcha.internal.util.CaptchaUtils;

public class ShowViewTask implements Runnable{

    public final CaptchaController holder;

    public ShowViewTask(CaptchaController holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.captchaDialog == null) {
            return;
        }
        // The context is cast to Activity, and the dim is skipped once that Activity is finishing.
        if(holder.configuration.modeType == CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE && (!((Activity) holder.context).isFinishing())){
            holder.captchaDialog.getWindow().setDimAmount(holder.configuration.dimAmount);
        }
        // Only an INVISIBLE view is changed. GONE and VISIBLE views are left as they are.
        if (holder.captchaDialog.captchaView.getVisibility() == View.INVISIBLE) {
            CaptchaUtils.debugTrace("%s","显示验证码视图");
            holder.captchaDialog.captchaView.setVisibility(View.VISIBLE);
        }
    }
}
