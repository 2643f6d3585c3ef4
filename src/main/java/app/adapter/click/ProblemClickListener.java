/*
 * Toggles which row of the problem list is expanded when a row is clicked. The adapter's
 * selectedPosition is the one shared state: each row's listener writes its own position there, or
 * -1 to collapse. Clicks that ClickThrottle.isFastClick reports as too fast change nothing.
 */
package app.adapter.click;

import android.view.View;

import com.pelrimex.xianqdj.adapter.CommonProblemAdapter;

import app.util2.ClickThrottle;

public final class ProblemClickListener implements View.OnClickListener {
    public final CommonProblemAdapter.ProblemHolder holder;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (!ClickThrottle.isFastClick()) {
            CommonProblemAdapter adapter = holder.adapter;
            // clicking the expanded item collapses it (no row is expanded), any other item expands
            if (adapter.selectedPosition == position) {
                adapter.selectedPosition = -1;
            } else {
                adapter.selectedPosition = position;
            }
            // Redraws the whole list, since the newly expanded row and the previously expanded one
            // both change.
            adapter.notifyDataSetChanged();
        }
    }

    public ProblemClickListener(CommonProblemAdapter.ProblemHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
