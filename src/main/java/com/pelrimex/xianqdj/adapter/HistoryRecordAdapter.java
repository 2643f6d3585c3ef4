/*
 * Shows a watch-history list of DPDrama entries, one row each, with cover, title, the episode
 * reached and how long ago it was last watched. onCreateViewHolder inflates a row that
 * HistoryViewHolder splits into its four views, and onBindViewHolder fills them from the drama at
 * that position. A tap, unless ClickThrottle reports it as too fast, starts DramaApiDetailActivity
 * with the drama id and episode index as extras. The context for that launch is reached through
 * the callback given to the constructor. The list is kept by reference, so callers change it and
 * then notify the adapter.
 */
package com.pelrimex.xianqdj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPDrama;
import com.renmetia.android.sdk.R;
import com.pelrimex.xianqdj.base.BaseActivity;
import com.pelrimex.xianqdj.ui.activity.DramaApiDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.util.StrUtils;
import app.core.main.mvp.presenter.HistoryRecordOpenCallback;
import app.util2.ClickThrottle;
import app.util2.DeviceUtils;
import app.util.AppUtils;

public class HistoryRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read only on a tap, where it is downcast to HistoryRecordOpenCallback to reach the launching
     * activity.
     */
    public HistoryRecordCallback callback;
    /**
     * Its size is the item count and get(position) gives the bound drama, so it must be non-null
     * when the adapter is first asked for items.
     */
    public List<? extends DPDrama> dramas;
    public Context context;

    /**
     * Has no methods; the stored instance is used only through the downcast in the click handler.
     */
    public interface HistoryRecordCallback {
    }

    public HistoryRecordAdapter(Context context, List<? extends DPDrama> list, HistoryRecordCallback historyRecordCallback) {
        this.context = context;
        this.callback = historyRecordCallback;
        this.dramas = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.dramas.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so layout_ attributes on the row's root are not applied
        // against the RecyclerView.
        return new HistoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_history_record, null, false));
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView episodeText;
        public TextView timeText;
        public TextView title;

        public HistoryViewHolder(@NonNull View view) {
            super(view);
            this.cover = (ImageView) view.findViewById(R.id.iv_drama_cover);
            this.title = (TextView) view.findViewById(R.id.tv_title);
            this.episodeText = (TextView) view.findViewById(R.id.tv_episode);
            this.timeText = (TextView) view.findViewById(R.id.tv_time);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) viewHolder;
        // Declared final so the click listener opens this exact drama rather than reading the list
        // again at tap time.
        final DPDrama drama = this.dramas.get(position);
        AppUtils.loadImageWithPlaceholder(this.context, historyViewHolder.cover, drama.coverImage, R.mipmap.cover_history_default);
        historyViewHolder.title.setText(drama.title);
        // For index 5 this gives "观看至5集".
        historyViewHolder.episodeText.setText(StrUtils.newBuilder("观看至").append(drama.index).append("集").toString());
        long actionTime = drama.actionTime;
        // Milliseconds since the last watch; an actionTime in the future makes this negative,
        // which falls into the first branch.
        long elapsed = System.currentTimeMillis() - actionTime;
        String displayTime;
        // Relative time within the last day, the date after that
        if (elapsed <= 60000L) {
            displayTime = "上次观看：刚刚";
        } else if (elapsed <= 3600000L) {
            // Integer division truncates: 150000 ms gives "2分钟前", exactly 60000 ms still counts as
            // "刚刚", and exactly 3600000 ms gives "60分钟前".
            displayTime = "上次观看：" + elapsed / 60000L + "分钟前";
        } else if (elapsed <= 86400000L) {
            // For example 7200000 ms gives "2小时前"; anything past 86400000 ms drops to the date
            // branch.
            displayTime = "上次观看：" + elapsed / 3600000L + "小时前";
        } else {
            Date date = new Date(actionTime);
            // A new SimpleDateFormat is built on each bind and formats in the device's default
            // time zone.
            displayTime = StrUtils.concat("上次观看：", new SimpleDateFormat("yyyy年MM月dd日").format(date));
        }
        historyViewHolder.timeText.setText(displayTime);
        historyViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Drops a tap that ClickThrottle treats as coming too soon after an earlier one.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // The callback must be a HistoryRecordOpenCallback, or this cast throws
                // ClassCastException. The launch context comes from its activity.
                HistoryRecordOpenCallback listener = (HistoryRecordOpenCallback) HistoryRecordAdapter.this.callback;
                BaseActivity activity = listener.dramaCallback.activity;
                Context mContext = activity.mContext;
                Intent intent = new Intent(mContext, DramaApiDetailActivity.class);
                // NEW_TASK lets the start succeed even when the context passed is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("key_drama", drama.id);
                intent.putExtra("key_drama_index", drama.index);
                // The same activity context is used for both the intent and the start call,
                // through DeviceUtils.
                DeviceUtils.startActivity(listener.dramaCallback.activity.mContext, intent);
            }
        });
    }
}
