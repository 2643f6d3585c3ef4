/*
 * Maps one adapter position range onto headers, data items and footers, in that order. Headers and
 * footers are built and bound through ItemDelegate. Items get a binder from createItemBinder,
 * wrapped in BaseViewHolder, and are bound with their index in items. Click and long-click
 * callbacks receive that data index rather than the adapter position.
 */
package com.pelrimex.xianqdj.base;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.list.BaseItemHolder;
import app.util2.ClickThrottle;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final static int TYPE_HEADER = 1;
    public final static int TYPE_FOOTER = 2;
    public final static int TYPE_ITEM = 3;

    /**
     * Data rows. Subclasses fill this list, and getDataCount reports its size.
     */
    public final List<T> items = new ArrayList<>();

    public final ArrayList<ItemDelegate> headers = new ArrayList<>(2);
    public final ArrayList<ItemDelegate> footers = new ArrayList<>(2);

    public OnItemClickListener onItemClickListener;
    /**
     * Uses the long-click interface from BaseListAdapter.
     */
    public BaseListAdapter.OnItemLongClickListener onItemLongClickListener;


    public T getItem(int position) {
        return items.get(position);
    }


    @Override
    public int getItemCount() {
        // For example, 1 header, 5 items and 2 footers give 8.
        return headers.size() + getDataCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 1 header and 5 items, position 0 is a header, positions 1 to 5 are items, and 6 and
        // later are footers.
        if (position < headers.size()) {
            return TYPE_HEADER;
        } else if (position < headers.size() + getDataCount()) {
            return TYPE_ITEM;
        }
        return TYPE_FOOTER;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        if (position < headers.size()) {
            headers.get(position).bindView(viewHolder.itemView);
        } else if (position < headers.size() + getDataCount()) {
            ((BaseViewHolder<T>) viewHolder).binder.bind(getItem(position - headers.size()), position - headers.size());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // When ClickThrottle.isFastClick() is true, the tap is dropped.
                        if(ClickThrottle.isFastClick()) return;
                        onItemClickListener.onItemClick(view, position - headers.size());
                    }
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (onItemLongClickListener != null) {
                        // The listener's return value decides whether the long press is consumed.
                        // With no listener, false lets the system handle it.
                        return onItemLongClickListener.onItemLongClick(view, position - headers.size());
                    }
                    return false;
                }
            });
        } else {
            // With 1 header and 5 items, position 6 maps to footer 0.
            int adapterPosition = position - headers.size() - getDataCount();
            footers.get(adapterPosition).bindView(viewHolder.itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        if (type == TYPE_HEADER) {
            // All headers share one view type, so every header view is created from the first
            // delegate and then filled by its own bindView. Footers work the same way.
            ItemDelegate holder = headers.get(0);
            View view = holder.createView(viewGroup);
            return new RecyclerView.ViewHolder(view) {
            };
        } else if (type == TYPE_FOOTER) {
            ItemDelegate holder = footers.get(0);
            View view = holder.createView(viewGroup);
            return new RecyclerView.ViewHolder(view) {
            };
        } else {
            // getItemViewType only ever passes TYPE_ITEM here, and each new holder gets its own
            // binder.
            BaseItemHolder<T> holder = createItemBinder(type);

            View view = holder.inflate(viewGroup);

            return new BaseViewHolder<>(view, holder);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(BaseListAdapter.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }


    public int getHeaderCount() {
        return headers.size();
    }

    public int getDataCount() {
        return items.size();
    }

    /**
     * Called once per created item holder, with the view type.
     */
    public abstract BaseItemHolder<T> createItemBinder(int type);

    public interface ItemDelegate {
        void bindView(View view);

        View createView(ViewGroup parent);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
