/*
 * Rebuilds the common problem page on the UI thread from a raw list of QuestionBean entries. A
 * non-empty list replaces the problem adapter's items, then derives one nav entry per type-2 item,
 * whose position is the index CommonProblemItemListener scrolls the list to. A null or empty list
 * leaves both adapters as they were and switches the state layout to state 2.
 */
package app.listener;

import com.pelrimex.xianqdj.adapter.CommonProblemAdapter;
import com.pelrimex.xianqdj.adapter.CommonProblemNavAdapter;
import com.pelrimex.xianqdj.ui.activity.CommonProblemActivity;
import com.pelrimex.xianqdj.widget.MyStateLayout;
import app.sdk.model.QuestionBean;

import java.util.ArrayList;
import java.util.List;

public final class CommonProblemUpdater implements Runnable {
    public final CommonProblemActivity activity;
    public final List problemList;

    public CommonProblemUpdater(CommonProblemActivity activity, List problemList) {
        this.activity = activity;
        this.problemList = problemList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (problemList != null && problemList.size() > 0) {
            ArrayList items = new ArrayList<>();
            int position = 0;
            for (int index = 0; index < problemList.size(); index++) {
                // Every element must be a QuestionBean; any other element throws
                // ClassCastException here, before either adapter is changed.
                QuestionBean question = (QuestionBean) problemList.get(index);
                items.add(question);
            }
            CommonProblemAdapter problemAdapter = activity.problemAdapter;
            problemAdapter.items.clear();
            problemAdapter.items.addAll(items);
            problemAdapter.notifyDataSetChanged();
            // 为每个类型为 2 的条目生成一个导航项，并记录其所在位置
            ArrayList navItems = new ArrayList<>();
            // position starts at 0, so navItem.position equals the item's index in
            // problemAdapter.items. For example, type-2 items at 0 and 4 give nav positions 0
            // and 4.
            for (; position < items.size(); position++) {
                QuestionBean item = (QuestionBean) items.get(position);
                if (item.type == 2) {
                    // Nav entries are new beans of type 1 that carry only the section's hint and
                    // its index, not the original item itself.
                    QuestionBean navItem = new QuestionBean();
                    navItem.type = 1;
                    navItem.hint = item.getHint();
                    navItem.position = position;
                    navItems.add(navItem);
                }
            }
            CommonProblemNavAdapter navAdapter = activity.navAdapter;
            navAdapter.items.clear();
            navAdapter.items.addAll(navItems);
            navAdapter.notifyDataSetChanged();
            activity.mStateLayout.showContent();
        } else {
            MyStateLayout mStateLayout = activity.mStateLayout;
            // State 2 is requested only when the layout is not already in it, so repeated empty
            // loads do not call showState again.
            if (mStateLayout.currentState != 2) {
                mStateLayout.showState(2);
            }
        }
    }
}
