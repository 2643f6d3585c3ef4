/*
 * FAQ screen with two lists: a nav column of sections and a list of questions. initViews gives
 * each RecyclerView a vertical layout manager and its adapter, and wires nav taps to
 * CommonProblemItemListener. initDatas shows the loading state and then gets the FAQ config
 * through FaqConfigLoader. CommonProblemLoader receives the result whether it comes from a fresh
 * load or from data already present.
 */
package com.pelrimex.xianqdj.ui.activity;


import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.adapter.CommonProblemAdapter;
import com.pelrimex.xianqdj.adapter.CommonProblemNavAdapter;
import com.pelrimex.xianqdj.base.BaseActivity;
import com.pelrimex.xianqdj.widget.MyStateLayout;

import app.data.config.FaqConfigLoader;
import app.listener.CommonProblemItemListener;
import app.listener.CommonProblemLoader;

/**
 * FAQ screen: section names in the nav column, questions under their sections in the list.
 */
public class CommonProblemActivity extends BaseActivity {

    /**
     * Both adapters exist from construction, so the listeners given this activity can fill them
     * once the data arrives.
     */
    public final CommonProblemAdapter problemAdapter = new CommonProblemAdapter();
    public final CommonProblemNavAdapter navAdapter = new CommonProblemNavAdapter();
    public RecyclerView mListRv;
    public MyStateLayout mStateLayout;

    @Override
    public int getContentViewId() {
        return R.layout.activity_common_problem;
    }

    @Override
    public void initViews() {
        findViewById(R.id.problem_back).setOnClickListener(v -> finish());
        mStateLayout = findViewById(R.id.problem_state);
        RecyclerView navRv = findViewById(R.id.problem_nav);
        navRv.setLayoutManager(new LinearLayoutManager(this));
        navAdapter.setOnItemClickListener(new CommonProblemItemListener(this));
        navRv.setAdapter(navAdapter);
        mListRv = findViewById(R.id.problem_list);
        mListRv.setLayoutManager(new LinearLayoutManager(this));
        mListRv.setAdapter(problemAdapter);
    }

    @Override
    public void initDatas() {
        // State 0 shows the loading text over both lists until the loader's listener changes the
        // state.
        mStateLayout.showState(0);
        FaqConfigLoader loader = new FaqConfigLoader();
        // The listener has to be set before load or onLoaded, or the result would have nowhere to
        // go.
        loader.listener = new CommonProblemLoader(this);
        // When nothing needs loading, onLoaded is called directly, so the listener is notified on
        // the same path either way.
        if (loader.needsLoad()) {
            loader.load();
        } else {
            loader.onLoaded();
        }
    }
}
