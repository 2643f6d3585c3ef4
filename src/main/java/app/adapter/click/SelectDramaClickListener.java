/*
 * Turns a click on an episode cell into an episode selection on the dialog behind the adapter's
 * callback. The callback is read at click time, so one set after the listener is built still takes
 * effect. Throttled clicks are dropped.
 */
package app.adapter.click;

import android.view.View;

import com.pelrimex.xianqdj.adapter.SelectDramaAdapter;

import app.dialog.EpisodeSelectCallback;
import app.util2.ClickThrottle;

public final class SelectDramaClickListener implements View.OnClickListener {
    public final SelectDramaAdapter adapter;
    /**
     * Zero-based adapter position of the clicked cell.
     */
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int position = this.position;
        if (!ClickThrottle.isFastClick()) {
            // Nothing happens without a listener. When one is set, it must be an
            // EpisodeSelectCallback.
            SelectDramaAdapter.SelectDramaCallback listener = adapter.callback;
            if (listener != null) {
                // episodes are numbered from 1
                position++;
                ((EpisodeSelectCallback) listener).dialog.selectEpisode(position);
            }
        }
    }

    public SelectDramaClickListener(SelectDramaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
