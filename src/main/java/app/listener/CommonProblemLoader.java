/*
 * Hands a freshly loaded problem list to CommonProblemUpdater, posted through runOnUiThread so the
 * adapters and state layout change on the main thread.
 */
package app.listener;

import com.pelrimex.xianqdj.ui.activity.CommonProblemActivity;

import java.util.List;

public final class CommonProblemLoader {
    public final CommonProblemActivity activity;

    public CommonProblemLoader(CommonProblemActivity activity) {
        this.activity = activity;
    }

    public final void updateProblems(List list) {
        activity.runOnUiThread(new CommonProblemUpdater(activity, list));
    }
}
