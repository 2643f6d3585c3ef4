package app.core.main.mvp.presenter;

import com.pelrimex.xianqdj.adapter.HistoryRecordAdapter;

import app.listener.HistoryDramaCallback;

/**
 * The history list's callback; HistoryRecordAdapter opens a tapped drama from
 * this$0.activity.
 */
public class HistoryRecordPresenter$1 implements HistoryRecordAdapter.HistoryRecordCallback {
    public final HistoryDramaCallback this$0;

    public HistoryRecordPresenter$1(HistoryDramaCallback callback) {
        this.this$0 = callback;
    }
}
