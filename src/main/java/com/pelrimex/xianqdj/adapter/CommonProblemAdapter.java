/*
 * Lists QuestionBean items as a mix of section titles and expandable question rows.
 * getItemViewType turns items of type 2 into view type 3, which createItemBinder builds as a
 * TitleHolder showing the hint; all other items become type 4 and use ProblemHolder, showing
 * question and content. A question row shows its content only when its position equals
 * selectedPosition. Taps go to a ProblemClickListener given the holder and position.
 */
package com.pelrimex.xianqdj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.base.BaseRecyclerAdapter;

import app.adapter.click.ProblemClickListener;
import app.sdk.model.QuestionBean;
import app.ui.list.BaseItemHolder;

public class CommonProblemAdapter extends BaseRecyclerAdapter<QuestionBean> {

    public int selectedPosition = 0;

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return super.getItemViewType(position);
        }
        if (position >= getHeaderCount() && position < getHeaderCount() + getDataCount()) {
            QuestionBean questionBean = getItem(position - getHeaderCount());
            if (questionBean.type == 2){
                return 3;
            }else {
                return 4;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public BaseItemHolder<QuestionBean> createItemBinder(int viewType) {
        // Every view type other than 3, including 4, gets a ProblemHolder.
        if (viewType == 3){
            return new TitleHolder();
        }else {
            return new ProblemHolder();
        }
    }


    //项目分类标题
    public class TitleHolder extends BaseItemHolder<QuestionBean> {

        @BindView(R.id.tv_title)
        public TextView mTitleTv;

        @Override
        public int getLayoutId() {
            return R.layout.item_product_page_title;
        }

        @Override
        public void bind(QuestionBean item, int position) {
            mTitleTv.setText(item.getHint());
        }

        @Override
        public void onRecycle() {
            ButterKnife.bind(this, itemView);
        }
    }

    public class ProblemHolder extends BaseItemHolder<QuestionBean> {

        /**
         * Exposes the enclosing adapter as a field, so code holding only the holder can reach it.
         */
        public final CommonProblemAdapter adapter = CommonProblemAdapter.this;

        @BindView(R.id.layout)
        public RelativeLayout mLayout;
        @BindView(R.id.tv_title)
        public TextView mTitleTv;
        @BindView(R.id.iv_state)
        public ImageView mStateIv;
        @BindView(R.id.content)
        public TextView mContentTv;

        @Override
        public int getLayoutId() {
            return R.layout.item_common_problem;
        }

        @Override
        public void bind(QuestionBean item, int position) {
            mTitleTv.setText(item.getQuestion());
            mContentTv.setText(item.getContent());
            // selectedPosition starts at 0, so the first question opens initially. The open or
            // closed icon always switches together with the content's visibility.
            if (selectedPosition == position){
                mContentTv.setVisibility(View.VISIBLE);
                mStateIv.setImageResource(R.mipmap.ic_problem_open);
            }else {
                mContentTv.setVisibility(View.GONE);
                mStateIv.setImageResource(R.mipmap.ic_problem_close);
            }

            // A new listener on each bind keeps the position it holds in step with the row
            // currently shown.
            mLayout.setOnClickListener(new ProblemClickListener(this, position));
        }

        @Override
        public void onRecycle() {
            ButterKnife.bind(this, itemView);
        }
    }
}
