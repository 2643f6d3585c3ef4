/*
 * Fills the history record screen from a drama query result: up to ten dramas are shown in a
 * vertical list whose adapter gets a HistoryRecordOpenCallback built around this callback. Query
 * errors are ignored.
 */
package app.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.main.mvp.presenter.HistoryRecordOpenCallback;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.pelrimex.xianqdj.adapter.HistoryRecordAdapter;
import com.pelrimex.xianqdj.ui.activity.HistoryRecordActivity;

import java.util.List;
import java.util.Map;

public class HistoryDramaCallback implements IDPWidgetFactory.DramaCallback {
    public final HistoryRecordActivity activity;
    public HistoryDramaCallback(HistoryRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<? extends DPDrama> dramaList, Map<String, Object> objectMap) {
        // A null or empty result returns early, leaving the RecyclerView without a new layout
        // manager or adapter.
        if (dramaList == null || dramaList.size() == 0) {
            return;
        }
        if (dramaList.size() > 10) {
            // subList keeps only indexes 0 to 9, so a result of 25 dramas shows 10; it is a view
            // over the result list, not a copy.
            dramaList = dramaList.subList(0, 10);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity.mContext,
                RecyclerView.VERTICAL, false);
        activity.recyclerView.setLayoutManager(layoutManager);

        HistoryRecordAdapter historyRecordAdapter = new HistoryRecordAdapter(activity.mContext, dramaList,
                new HistoryRecordOpenCallback(this));
        activity.recyclerView.setAdapter(historyRecordAdapter);
    }

    @Override
    public void onError(int code, String msg) {

    }
}
