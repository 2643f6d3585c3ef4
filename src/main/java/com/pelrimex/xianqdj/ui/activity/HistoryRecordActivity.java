/*
 * Lists the user's drama watch history. initViews offsets the title bar by the status bar height,
 * wires the back button and looks up the list view. initDatas asks the DPSdk for the first page of
 * history and hands the result to HistoryDramaCallback. onResume repeats that request each time
 * the screen comes to the foreground.
 */
package com.pelrimex.xianqdj.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPSdk;
import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.base.BaseActivity;

import app.listener.HistoryDramaCallback;
import app.util2.ClickThrottle;
import app.util2.DeviceInfo;

public class HistoryRecordActivity extends BaseActivity implements View.OnClickListener{

    public static final int DEFAULT_VALUE = 0;

    public RelativeLayout headerLayout;
    public RelativeLayout backLayout;
    public RecyclerView recyclerView;


    @Override
    public void initDatas() {

        // Requests page 1 with a page size of 10, so one request returns at most 10 entries.
        DPSdk.factory().getDramaHistory(1, 10, new HistoryDramaCallback(this));

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_history_record;
    }

    @Override
    public void initViews() {

        headerLayout = findViewById(R.id.history_layout_id);

        // 获取状态栏高度
        int statusHeight = DeviceInfo.getStatusBarHeight(mContext);

        // 修改标题栏的topMargin属性
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        layoutParams.topMargin = statusHeight;

        backLayout = findViewById(R.id.back_layout_id);
        backLayout.setOnClickListener(this);

        recyclerView = findViewById(R.id.re_hist_dis);

    }

    @Override
    public void onResume() {

        super.onResume();

        // Calling initDatas here reloads the history on every return to this screen, so entries
        // watched elsewhere in the meantime appear.
        initDatas();


    }




    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_layout_id) {
            // A tap that ClickThrottle reports as too fast is dropped, so a quick double tap calls
            // finish only once.
            if (ClickThrottle.isFastClick()) return;

            finish();
        }
    }
}
