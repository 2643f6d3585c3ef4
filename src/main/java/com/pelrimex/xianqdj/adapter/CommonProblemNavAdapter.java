/*
 * Shows each QuestionBean's hint as a navigation label and highlights the row whose position
 * equals selectedPosition. There is no click handling here, so whoever changes selectedPosition
 * must also refresh the adapter for the highlight to move.
 */
package com.pelrimex.xianqdj.adapter;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.base.BaseRecyclerAdapter;

import app.sdk.model.QuestionBean;
import app.ui.list.BaseItemHolder;

public class CommonProblemNavAdapter extends BaseRecyclerAdapter<QuestionBean> {

    /**
     * Defaults to 0, so the first label is highlighted until it is changed.
     */
    public int selectedPosition;

    @Override
    public BaseItemHolder<QuestionBean> createItemBinder(int viewType) {
        return new NavHolder();
    }


    public class NavHolder extends BaseItemHolder<QuestionBean> {

        @BindView(R.id.tv_nav)
        public TextView mNavTv;

        @Override
        public int getLayoutId() {
            return R.layout.item_common_problem_nav;
        }

        @Override
        public void bind(QuestionBean item, int position) {
            mNavTv.setText(item.getHint());
            // Both branches set colour and background, so a recycled holder never keeps the
            // highlight of another row.
            if (selectedPosition == position){
                mNavTv.setTextColor(getContext().getResources().getColor(R.color.color_ffe453));
                mNavTv.setBackgroundResource(R.drawable.ic_problem_nav_bg2);
            }else {
                mNavTv.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                mNavTv.setBackgroundResource(R.drawable.ic_problem_nav_bg);
            }
        }

        @Override
        public void onRecycle() {
            ButterKnife.bind(this, itemView);
        }
    }
}
