/*
 * A tab page that inflates fragment_xiao_video; it binds no views and loads no data itself. The
 * feed it holds is found through its public tag.
 */
package com.pelrimex.xianqdj.ui.fragment;

import android.view.View;

import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.base.BaseFragment;

/**
 * 小视频: the page that holds a short-video feed; VideoDrawListener reads its tag.
 */
public class XiaoVideoFragment extends BaseFragment {

    public String tag = "XiaoVideoFragment";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xiao_video;
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void initDatas() {

    }
}
