/*
 * Full-screen dialog showing the user's level out of 30: initViews fills the level text, progress
 * bar and "level/30" label from UserStore, then slides an indicator along a 188dp track to match
 * the level. Since initViews is a BaseDialog onStart hook, the values are read and the animation
 * replayed on each start. The dialog cannot be cancelled by back or outside touch, so the dismiss
 * layout and the close button are its only exits, both guarded by ClickThrottle.
 */
package app.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import app.data.UserStore;
import app.util2.ClickThrottle;
import app.util2.DeviceUtils;

import com.pelrimex.xianqdj.R;

import java.math.RoundingMode;

public class LevelProgressDialog extends BaseDialog implements View.OnClickListener {


    public TextView levelText;
    public ContentLoadingProgressBar progressBar;
    public TextView progressText;
    public RelativeLayout dismissLayout;
    public ImageView closeButton;
    public RelativeLayout progressIndicator;

    public LevelProgressDialog(Context context) {
        super(context, R.style.AcDialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dismiss_layout:
                // A throttled repeat tap returns before dismiss, so rapid taps close the dialog
                // once.
                if (ClickThrottle.isFastClick()) return;
                dismiss();

                break;
            case R.id.level_close_button:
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

        levelText = findViewById(R.id.level_text);
        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.progress_text);
        dismissLayout = findViewById(R.id.dismiss_layout);
        closeButton = findViewById(R.id.level_close_button);
        progressIndicator = findViewById(R.id.progress_indicator);


        levelText.setText(new StringBuilder().append("\u5f53\u524d").append(UserStore.getUserLevel()).append("\u7ea7").toString());
        progressBar.setProgress(UserStore.getUserLevel());
        progressText.setText(UserStore.getUserLevel() + "/30");

        AnimatorSet animatorSet = new AnimatorSet();
        // Offset is level × dpToPx(188) / 30, divided to two decimals with HALF_UP and then
        // truncated by intValue; for level 15 with 188dp at 564px, 15 × 564 / 30 = 282.00, giving
        // 282px. A level above 30 pushes the indicator past the track's end.
        int offset = DeviceUtils.toBigDecimal(UserStore.getUserLevel()).multiply(DeviceUtils.toBigDecimal(DeviceUtils.dpToPx(188))).divide(DeviceUtils.toBigDecimal(30), 2, RoundingMode.HALF_UP).intValue();

        float startX = progressIndicator.getTranslationX();
        // Animates from the indicator's current translation, so a replay starts where the last one
        // ended.
        ObjectAnimator indicatorAnim = ObjectAnimator.ofFloat(progressIndicator, "translationX", startX, offset);
        animatorSet.setDuration(100);
        animatorSet.playTogether(indicatorAnim);
        animatorSet.start();

    }

    @Override
    public void initListeners() {
        dismissLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_level_progress;
    }


}
