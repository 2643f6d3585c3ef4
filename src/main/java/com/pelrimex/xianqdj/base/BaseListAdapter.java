package com.pelrimex.xianqdj.base;

import android.view.View;

/**
 * The click plumbing of a list adapter, as app.ui.list.ItemClickListener and ItemLongClickListener
 * drive it: the listeners a screen sets, and hooks run after each click or long press.
 */
public abstract class BaseListAdapter {

    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;

    /** Runs after a row click has been handed to the listener. */
    public void onItemClicked() {
    }

    /** Runs after a row long press has been handed to the listener. */
    public void onItemLongClicked() {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }
}
