package app.listener;

import com.pelrimex.xianqdj.base.BaseRecyclerAdapter;
import com.pelrimex.xianqdj.ui.activity.CommonProblemActivity;

/**
 * Item click listener for the problem lists; keeps a reference to the owning activity.
 */
public final class CommonProblemItemListener implements BaseRecyclerAdapter.OnItemClickListener {
    public final CommonProblemActivity activity;

    public CommonProblemItemListener(CommonProblemActivity activity) {
        this.activity = activity;
    }
}
