/*
 * Click handler for one row: ignores clicks that ClickThrottle reports as too fast, otherwise
 * passes the position fixed at construction to the adapter's item listener, if one is set.
 */
package app.ui.list;

import android.view.View;

import com.pelrimex.xianqdj.base.BaseListAdapter;

import app.util2.ClickThrottle;

public final class ItemClickListener implements View.OnClickListener {

    public final BaseListAdapter adapter;
    public final int position;
    public final BaseItemHolder holder;

    public ItemClickListener(BaseListAdapter adapter, int position, BaseItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (!ClickThrottle.isFastClick()) {
            BaseListAdapter.OnItemClickListener listener = adapter.onItemClickListener;
            if (listener != null) {
                listener.onItemClick(v, position);
            }
            // The adapter hook runs even when no listener is set.
            adapter.onItemClicked();
        }
    }
}
