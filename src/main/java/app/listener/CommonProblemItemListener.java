package app.listener;

import android.view.View;

import com.pelrimex.xianqdj.adapter.CommonProblemNavAdapter;
import com.pelrimex.xianqdj.base.BaseRecyclerAdapter;
import com.pelrimex.xianqdj.ui.activity.CommonProblemActivity;

import app.sdk.model.QuestionBean;

/**
 * Item click listener for the problem nav column: selects the tapped entry and scrolls the problem
 * list to its section.
 */
public final class CommonProblemItemListener implements BaseRecyclerAdapter.OnItemClickListener {
    public final CommonProblemActivity activity;

    public CommonProblemItemListener(CommonProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int index) {
        // select the clicked nav entry on the common problem page and scroll its list there
        CommonProblemNavAdapter navAdapter = activity.navAdapter;
        navAdapter.selectedPosition = index;
        navAdapter.notifyDataSetChanged();
        QuestionBean question = activity.navAdapter.items.get(index);
        // Scrolls the problem list to the position stored on the chosen nav entry.
        activity.mListRv.smoothScrollToPosition(question.position);
    }
}
