/*
 * Theater tab with four sections: watch history, hot picks, categories and the drama grid.
 * initViews binds their containers and lists. initDatas creates the presenter, attaches this
 * fragment as its DataView and gives it the fragment and context to fill the sections. The history
 * is reloaded on every resume, and the change-batch text asks the presenter for new hot picks. The
 * DataView result callbacks do nothing here.
 */
package com.pelrimex.xianqdj.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.base.BaseFragment;
import com.pelrimex.xianqdj.presenter.DuanJuFragmentPresenter;

import app.ui.list.DataView;
import app.util2.ClickThrottle;

/**
 * 剧场: the watch history row, the hot recommendations, the categories and the drama grid. The
 * presenter fills them from the drama SDK.
 */
public class DuanJuFragment extends BaseFragment implements DataView, View.OnClickListener {

    /**
     * Stays null until initDatas runs; onResume checks for that.
     */
    public DuanJuFragmentPresenter presenter;

    // 观看历史
    public LinearLayout historyLayout;
    public RecyclerView historyRecyclerView;

    // 热门推荐
    public LinearLayout hotLayout;
    public RecyclerView hotRecyclerView;
    public TextView hotChangeText;

    // 分类
    public RecyclerView categoryRecyclerView;

    // 短剧列表
    public RecyclerView dramaRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_duan_ju;
    }

    @Override
    public void initViews(View view) {
        historyLayout = view.findViewById(R.id.dj_history_layout);
        historyRecyclerView = view.findViewById(R.id.dj_history_list);
        hotLayout = view.findViewById(R.id.dj_hot_layout);
        hotRecyclerView = view.findViewById(R.id.dj_hot_list);
        hotChangeText = view.findViewById(R.id.dj_hot_change);
        categoryRecyclerView = view.findViewById(R.id.dj_category_list);
        dramaRecyclerView = view.findViewById(R.id.dj_drama_list);

        // Only the change-batch text has this fragment as its click listener, so onClick only has
        // to handle that id.
        hotChangeText.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        presenter = new DuanJuFragmentPresenter();
        // The view is attached before initView, so the presenter has its view from the first
        // callback on.
        presenter.attachView(this);
        presenter.initView(this, context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从播放页回来时刷新观看历史
        if (presenter != null) {
            presenter.loadHistory();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dj_hot_change) {
            // Rapid repeat taps are dropped, so one burst of taps asks for only one new batch.
            if (ClickThrottle.isFastClick()) return;
            // 换一批
            presenter.changeHotRecommend();
        }
    }

    @Override
    public void showSuccessData(String url, String dataStr, Object bean) {

    }

    @Override
    public void showFailureData(String msg) {

    }
}
