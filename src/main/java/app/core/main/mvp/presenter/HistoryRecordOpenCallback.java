/*
 * Links the history adapter to the drama callback by holding a fixed reference to it; the adapter
 * reaches the activity through that reference, and this class keeps no other state.
 */
package app.core.main.mvp.presenter;

import com.pelrimex.xianqdj.adapter.HistoryRecordAdapter;

import app.listener.HistoryDramaCallback;

/**
 * The history list's callback; HistoryRecordAdapter opens a tapped drama from
 * dramaCallback.activity.
 */
public class HistoryRecordOpenCallback implements HistoryRecordAdapter.HistoryRecordCallback {
    public final HistoryDramaCallback dramaCallback;

    public HistoryRecordOpenCallback(HistoryDramaCallback dramaCallback) {
        this.dramaCallback = dramaCallback;
    }
}
