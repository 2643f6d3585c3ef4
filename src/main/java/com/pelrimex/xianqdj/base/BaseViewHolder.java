/*
 * Carries an item view together with the binder that BaseRecyclerAdapter uses to fill it, and
 * calls binder.onRecycle once on construction.
 */
package com.pelrimex.xianqdj.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.BaseItemHolder;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseItemHolder<T> binder;

    public BaseViewHolder(View itemView, BaseItemHolder<T> binder) {
        super(itemView);
        this.binder = binder;
        binder.onRecycle();
    }
}
