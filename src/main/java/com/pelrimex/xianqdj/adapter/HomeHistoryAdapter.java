/*
 * Shows recently watched dramas on the home screen as cards with cover, title and an "episode of
 * total" line. The row views are found by HomeHistoryViewHolder and filled by onBindViewHolder
 * from the list at each position. A tap reads the list again at the bound position and starts
 * DramaApiDetailActivity with that drama's id and index. The launch context comes from the
 * presenter held by the callback. There is no click throttle here.
 */
package com.pelrimex.xianqdj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.core.business.view.DPRoundImageView;
import com.renmetia.android.sdk.R;
import com.pelrimex.xianqdj.presenter.HomeHistoryOpenCallback;
import com.pelrimex.xianqdj.ui.activity.DramaApiDetailActivity;

import java.util.List;

import app.util.StrUtils;
import app.util2.DeviceUtils;
import app.util.AppUtils;

public class HomeHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only in the click handler, after a downcast to HomeHistoryOpenCallback.
     */
    public HomeHistoryCallback callback;
    public Context context;
    /**
     * Kept by reference; its size is the item count, so it must be non-null.
     */
    public List<DPDrama> dramas;

    /**
     * Has no methods; it exists so a HomeHistoryOpenCallback can be passed in and cast back.
     */
    public interface HomeHistoryCallback {
    }

    public HomeHistoryAdapter(Context context, List<DPDrama> list, HomeHistoryCallback homeHistoryCallback) {
        this.context = context;
        this.dramas = list;
        this.callback = homeHistoryCallback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.dramas.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // A null parent means the root's layout_ attributes from XML are not applied against the
        // RecyclerView.
        return new HomeHistoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_home_history, null, false));
    }

    public class HomeHistoryViewHolder extends RecyclerView.ViewHolder {
        public DPRoundImageView cover;
        public TextView episodes;
        public TextView title;

        public HomeHistoryViewHolder(@NonNull View view) {
            super(view);
            this.cover = (DPRoundImageView) view.findViewById(R.id.iv_drama_cover);
            this.title = (TextView) view.findViewById(R.id.tv_title);
            this.episodes = (TextView) view.findViewById(R.id.tv_episodes);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        HomeHistoryViewHolder homeHistoryViewHolder = (HomeHistoryViewHolder) viewHolder;
        DPDrama drama = this.dramas.get(position);
        AppUtils.loadImageWithPlaceholder(this.context, homeHistoryViewHolder.cover, drama.coverImage, R.mipmap.cover_home_history_default);
        // The home_history_episodes resource is a format string taking two arguments, the index
        // first and the total second; each number is turned into text with StrUtils.appendValue on
        // a fresh StringBuilder.
        String format = String.format(this.context.getResources().getString(R.string.home_history_episodes), StrUtils.appendValue(new StringBuilder(), drama.index, ""), StrUtils.appendValue(new StringBuilder(), drama.total, ""));
        homeHistoryViewHolder.episodes.setText(format);
        homeHistoryViewHolder.title.setText(drama.title);
        homeHistoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // The list is read at tap time using the position captured at bind, so the drama
                // opened is whatever sits at that position when the tap happens.
                DPDrama clickedDrama = HomeHistoryAdapter.this.dramas.get(position);
                // The callback must be a HomeHistoryOpenCallback, or this cast throws
                // ClassCastException. Its presenter supplies the launch context.
                HomeHistoryOpenCallback listener = (HomeHistoryOpenCallback) HomeHistoryAdapter.this.callback;
                Intent intent = new Intent(listener.presenter.mContext, DramaApiDetailActivity.class);
                // NEW_TASK lets the start succeed when the presenter's context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("key_drama", clickedDrama.id);
                intent.putExtra("key_drama_index", clickedDrama.index);
                // The same presenter context is used to build and to start the intent.
                DeviceUtils.startActivity(listener.presenter.mContext, intent);
            }
        });
    }
}
