/*
 * Long-click handler for one row that forwards the fixed position to the adapter's listener and
 * returns its answer, or false when none is set.
 */
package app.ui.list;

import android.view.View;

import com.pelrimex.xianqdj.base.BaseListAdapter;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final BaseListAdapter adapter;
    public final int position;

    public ItemLongClickListener(BaseListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        boolean handled = false;

        BaseListAdapter.OnItemLongClickListener listener = adapter.onItemLongClickListener;
        if (listener != null) {
            handled = listener.onItemLongClick(v, position);
        }

        // Runs whether or not a listener handled the event, and unlike clicks there is no
        // throttle.
        adapter.onItemLongClicked();
        return handled;
    }
}
