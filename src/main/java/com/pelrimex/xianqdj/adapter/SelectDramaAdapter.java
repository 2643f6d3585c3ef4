/*
 * Grid of episode cells for one drama, one square cell per episode up to drama.total, each
 * labelled with its 1-based number. Whether a cell shows a lock depends on the drama's UnLockBean,
 * looked up once in UserStore's unlock map at construction. The first three positions are never
 * locked. The cell matching selectedEpisode gets the selected background. Taps go to a
 * SelectDramaClickListener built with this adapter and the cell's position.
 */
package com.pelrimex.xianqdj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPDrama;
import com.renmetia.android.sdk.R;
import com.pelrimex.xianqdj.bean.UnLockBean;
import com.pelrimex.xianqdj.bean.UserBean;

import java.util.List;

import app.data.UserStore;
import app.adapter.click.SelectDramaClickListener;

public class SelectDramaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Has no methods here; it is passed in by the caller and kept for use outside these bind
     * methods.
     */
    public SelectDramaCallback callback;
    public Context context;
    public DPDrama drama;
    public int itemSize;
    public int selectedEpisode;
    /**
     * Null when the unlock map has no entry for this drama; it is read only in the constructor, so
     * later map changes are not seen unless this field is replaced.
     */
    public UnLockBean unLockBean;

    public interface SelectDramaCallback {
    }

    /**
     * selectedEpisode is the selected episode number, counted from 1. itemSize is the cell side
     * in pixels.
     */
    public SelectDramaAdapter(DPDrama drama, int selectedEpisode, int itemSize, Context context, SelectDramaCallback selectDramaCallback) {
        this.drama = drama;
        this.context = context;
        this.callback = selectDramaCallback;
        this.selectedEpisode = selectedEpisode;
        // The key is the id as a string, so id 1234 looks up "1234".
        this.unLockBean = (UnLockBean) UserStore.getUnlockMap().get("" + drama.id);
        this.itemSize = itemSize;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // One cell per episode; a total of 0 gives an empty grid.
        return this.drama.total;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new SelectDramaViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_select_drama, null, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        SelectDramaViewHolder selectDramaViewHolder = (SelectDramaViewHolder) viewHolder;
        ViewGroup.LayoutParams layoutParams = selectDramaViewHolder.itemLayout.getLayoutParams();
        // The cell is forced square at the caller's size on every bind, overriding the XML size.
        layoutParams.width = this.itemSize;
        layoutParams.height = this.itemSize;
        selectDramaViewHolder.itemLayout.setLayoutParams(layoutParams);
        UnLockBean unLockBean = this.unLockBean;
        // The first three episodes are always unlocked
        if (unLockBean == null) {
            UserBean userBean = UserStore.userBean;
            if (i < 3) {
                // 8 is View.GONE and 0 is View.VISIBLE; with no unlock record, positions 0 to 2
                // are open and the rest locked.
                selectDramaViewHolder.lockIcon.setVisibility(8);
            } else {
                selectDramaViewHolder.lockIcon.setVisibility(0);
            }
        } else {
            List<Integer> unLockList = unLockBean.getUnLockList();
            UserBean userBean = UserStore.userBean;
            // Positions count from 0 but the unlock list holds episode numbers, so position i
            // checks i + 1; position 4 is episode 5 and is locked unless 5 is in the list.
            if (i >= 3 && !unLockList.contains(Integer.valueOf(i + 1))) {
                selectDramaViewHolder.lockIcon.setVisibility(0);
            } else {
                selectDramaViewHolder.lockIcon.setVisibility(8);
            }
        }
        // Shows the 1-based episode number, so position 0 reads "1".
        selectDramaViewHolder.number.setText((i + 1) + "");
        // selectedEpisode counts from 1, so a value of 1 highlights position 0; the else branch
        // resets recycled cells.
        if (this.selectedEpisode == i + 1) {
            selectDramaViewHolder.itemLayout.setBackgroundResource(R.mipmap.bg_episode_selected);
        } else {
            selectDramaViewHolder.itemLayout.setBackgroundResource(R.mipmap.bg_episode_normal);
        }
        // A new listener is made on each bind so it carries the current position rather than a
        // stale one.
        selectDramaViewHolder.itemView.setOnClickListener(new SelectDramaClickListener(this, i));
    }

    public class SelectDramaViewHolder extends RecyclerView.ViewHolder {
        public ImageView lockIcon;
        public TextView number;
        public RelativeLayout itemLayout;

        public SelectDramaViewHolder(@NonNull View view) {
            super(view);
            this.number = view.findViewById(R.id.episode_number);
            this.lockIcon = (ImageView) view.findViewById(R.id.iv_lock);
            this.itemLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        }
    }
}
