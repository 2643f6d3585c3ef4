/*
 * Binds a list of drama items to rows showing the cover image, completion status with episode
 * count, a reward amount and the title. Tapping a row hands that drama to DuanJuListener.
 */
package com.pelrimex.xianqdj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.core.business.view.DPRoundImageView;
import com.pelrimex.xianqdj.R;

import java.util.List;

import app.util.StrUtils;
import app.data.UserStore;
import app.util2.DeviceUtils;
import app.util.AppUtils;

public class DuanJuListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<DPDrama> dramas;

    public DuanJuListener listener;
    public DuanJuListAdapter(Context context, List<DPDrama> dramas, DuanJuListener listener) {
        this.context = context;
        this.dramas = dramas;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dramas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        DramaHolder dramaHolder = (DramaHolder)holder;

        DPDrama drama = dramas.get(position);
        AppUtils.loadImageWithPlaceholder(context, dramaHolder.coverImage, drama.coverImage, R.mipmap.hb_default);
        // A status of 0 picks "已" and any other value picks "未". For example, status 0 with total
        // 80 gives "已完结共80集".
        dramaHolder.episodeText.setText((drama.status == 0 ? "已" : "未") + "完结共" + drama.total + "集");
        // The reward is the episode total times UserStore.pricePerEpisode, computed as a BigDecimal.
        // The printed digits follow the scale of that product.
        dramaHolder.rewardText.setText(StrUtils.newBuilder("送").append(DeviceUtils.toBigDecimal(Integer.valueOf(drama.total)).multiply(UserStore.pricePerEpisode)).append("元").toString());
        dramaHolder.titleText.setText(drama.title);

        dramaHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the drama up again by the position captured at bind time.
                listener.onDuanjuSlected(dramas.get(position));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null parent means the root's layout_ attributes are not applied against the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_duan_ju, null, false);
        return new DramaHolder(view);
    }

    public class DramaHolder extends RecyclerView.ViewHolder{

        public DPRoundImageView coverImage;
        public TextView rewardText;
        public TextView titleText;
        public TextView episodeText;

        public DramaHolder(@NonNull View view) {
            super(view);

            coverImage = view.findViewById(R.id.coverImage);
            rewardText = view.findViewById(R.id.rewardText);
            titleText = view.findViewById(R.id.titleText);
            episodeText = view.findViewById(R.id.episodeText);
        }

    }

    public interface DuanJuListener{
        void onDuanjuSlected(DPDrama drama);
    }
}
