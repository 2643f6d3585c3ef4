/*
 * Full-screen dialog that imitates an ad, with a title line and buttons that report skip,
 * completion or load failure to an OnListener and then close. The caller sets the ad type with
 * setLayoutChange, and the listener, before showing; onCreate reads the type once to pick the
 * title and whether the skip button shows.
 */
package com.renmetia.android.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.renmetia.android.sdk.R;

public class TextWatchAdDialog extends Dialog implements View.OnClickListener {
    public Button jump_show_ad;
    public Button close_show_ad;
    public Button ad_load_faile;
    public TextView change_text_title_content;
    /**
     * Defaults to 1, the full-screen video variant with the skip button shown.
     */
    private int adType = 1;
    public OnListener onListener;


    public TextWatchAdDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    /**
     * Runs after setContentView in onCreate so the window stretches to the full screen in both
     * directions, centred.
     */
    private void setWindowLocation() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.jump_show_ad) {
            if (onListener != null)
                onListener.OnClickJumpVideo();
        } else if (id == R.id.close_show_ad) {
            if (onListener != null)
                onListener.OnClickComplete();
        } else if (id == R.id.ad_load_faile) {
            if (onListener != null)
                onListener.OnClickAdLoadFaile();
        }
        // Dismisses on every click, even with no listener set or an unmatched id.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.test_watch_ad);

        jump_show_ad = findViewById(R.id.jump_show_ad);
        close_show_ad = findViewById(R.id.close_show_ad);
        ad_load_faile = findViewById(R.id.ad_load_faile);
        change_text_title_content = findViewById(R.id.change_text_title_content);

        jump_show_ad.setOnClickListener(this::onClick);
        close_show_ad.setOnClickListener(this::onClick);
        ad_load_faile.setOnClickListener(this::onClick);

        setWindowLocation();

        // Touching outside does not close it; the back key can still cancel because cancelable
        // isn't changed here, and then no listener method runs.
        setCanceledOnTouchOutside(false);

        // Types 1 and 5 show the skip button, while 2 and 3 hide it; any other value, such as 4,
        // leaves the layout's own text and visibility.
        if (adType == 1) {
            change_text_title_content.setText("模拟(全屏视频)广告内容正在展示");
            jump_show_ad.setVisibility(View.VISIBLE);
        } else if (adType == 2) {
            change_text_title_content.setText("模拟(激励视频)广告内容正在展示");
            jump_show_ad.setVisibility(View.GONE);
        } else if (adType == 3) {
            change_text_title_content.setText("模拟(插屏)广告内容正在展示");
            jump_show_ad.setVisibility(View.GONE);
        } else if (adType == 5) {
            change_text_title_content.setText("模拟(全屏2视频)广告内容正在展示");
            jump_show_ad.setVisibility(View.VISIBLE);
        }
    }


    public interface OnListener {
        void OnClickJumpVideo();

        void OnClickComplete();

        void OnClickAdLoadFaile();
    }

    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }

    /**
     * Takes effect only if called before the dialog's first show, because onCreate reads adType
     * once.
     */
    public void setLayoutChange(int adType) {
        this.adType = adType;
    }


}
