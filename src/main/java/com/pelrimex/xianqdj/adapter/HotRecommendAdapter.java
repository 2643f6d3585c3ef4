/*
 * Shows recommended dramas as cards with cover, title, a finished or ongoing line with the episode
 * count, and a reward amount. The reward is the episode total multiplied by
 * UserStore.pricePerEpisode, so the card text follows that shared value when rows are bound.
 * onBindViewHolder fills the four views found by HotRecommendViewHolder. A tap reads the list at
 * the bound position and starts DramaApiDetailActivity, using a context reached through the
 * callback's hot-drama callback and its presenter.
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
import com.pelrimex.xianqdj.presenter.HotRecommendOpenCallback;
import com.pelrimex.xianqdj.ui.activity.DramaApiDetailActivity;

import java.util.List;

import app.util.StrUtils;
import app.data.UserStore;
import app.util2.DeviceUtils;
import app.util.AppUtils;

public class HotRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only in the click handler, after a downcast to HotRecommendOpenCallback.
     */
    public HotRecommendCallback callback;
    public Context context;
    /**
     * Kept by reference; its size is the item count, so it must be non-null.
     */
    public List<? extends DPDrama> dramas;

    /**
     * Has no methods; the real instance is recovered by a cast on each tap.
     */
    public interface HotRecommendCallback {
    }

    public HotRecommendAdapter(Context context, List<? extends DPDrama> list, HotRecommendCallback hotRecommendCallback) {
        this.context = context;
        this.dramas = list;
        this.callback = hotRecommendCallback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.dramas.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the row root's layout_ attributes are not applied
        // against the RecyclerView.
        return new HotRecommendViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_hot_recommend, null, false));
    }

    public class HotRecommendViewHolder extends RecyclerView.ViewHolder {
        public DPRoundImageView cover;
        /**
         * Holds the reward text and is bound from tv_advise.
         */
        public TextView price;
        /**
         * Holds the finished-or-ongoing text and is bound from tv_book_info.
         */
        public TextView status;
        public TextView title;

        public HotRecommendViewHolder(@NonNull View view) {
            super(view);
            this.cover = (DPRoundImageView) view.findViewById(R.id.iv_drama_cover);
            this.price = (TextView) view.findViewById(R.id.tv_advise);
            this.title = (TextView) view.findViewById(R.id.tv_title);
            this.status = (TextView) view.findViewById(R.id.tv_book_info);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        HotRecommendViewHolder hotRecommendViewHolder = (HotRecommendViewHolder) viewHolder;
        DPDrama drama = this.dramas.get(position);
        AppUtils.loadImageWithPlaceholder(this.context, hotRecommendViewHolder.cover, drama.coverImage, R.mipmap.cover_recommend_default);
        StringBuilder sb = new StringBuilder();
        // A status of 0 gives "已", and any other value gives "未"; for status 0 and a total of 80
        // the text reads "已完结共80集".
        sb.append(drama.status == 0 ? "已" : "未");
        sb.append("完结共");
        sb.append(drama.total);
        sb.append("集");
        hotRecommendViewHolder.status.setText(sb.toString());
        // The reward is the episode total times UserStore.pricePerEpisode in BigDecimal, with no
        // float rounding. For example, 60 episodes at 0.5 each gives 30 before "元" is appended.
        hotRecommendViewHolder.price.setText(StrUtils.newBuilder("送").append(DeviceUtils.toBigDecimal(Integer.valueOf(drama.total)).multiply(UserStore.pricePerEpisode)).append("元").toString());
        hotRecommendViewHolder.title.setText(drama.title);
        hotRecommendViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // The list is read again at tap time with the position captured at bind, so the
                // drama opened is whatever holds that position then.
                DPDrama clickedDrama = HotRecommendAdapter.this.dramas.get(position);
                // The callback must be a HotRecommendOpenCallback. The context is the
                // presenter of its hot-drama callback.
                HotRecommendOpenCallback listener = (HotRecommendOpenCallback) HotRecommendAdapter.this.callback;
                // The context is reached through two references, so both hotDramaCallback and its
                // presenter must be set before a tap.
                Intent intent = new Intent(listener.hotDramaCallback.presenter.mContext, DramaApiDetailActivity.class);
                // NEW_TASK lets the start succeed when the presenter's context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("key_drama", clickedDrama.id);
                intent.putExtra("key_drama_index", clickedDrama.index);
                // The same presenter context is used to build and to start the intent.
                DeviceUtils.startActivity(listener.hotDramaCallback.presenter.mContext, intent);
            }
        });
    }
}
