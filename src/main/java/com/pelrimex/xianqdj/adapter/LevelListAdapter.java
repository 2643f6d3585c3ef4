/*
 * Lists level ranges with their percentage ratios from an ApplyInfoPageBean, one row per
 * RatioBean. Each row's text and colour depend on whether the range is a single level, whether
 * useLevel marks it as the current one, or neither. The ratio is trimmed and shown with "%"
 * appended. The divider under each row is hidden only on the last row.
 */
package com.pelrimex.xianqdj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrimex.xianqdj.bean.ApplyInfoPageBean;
import com.pelrimex.xianqdj.bean.RatioBean;
import com.renmetia.android.sdk.R;

import app.util2.DeviceUtils;

public class LevelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getRatioList is called for the count and on every bind, so it must return a non-null list.
     */
    public ApplyInfoPageBean applyInfo;
    public Context context;

    /**
     * The bean is kept by reference, so changes to its ratio list show only after the adapter is
     * notified.
     */
    public LevelListAdapter(Context context, ApplyInfoPageBean applyInfoPageBean) {
        this.context = context;
        this.applyInfo = applyInfoPageBean;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.applyInfo.getRatioList().size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // With a null parent, the row root's layout_ attributes are not applied against the
        // RecyclerView.
        return new LevelListViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_level_list, null, false));
    }

    public class LevelListViewHolder extends RecyclerView.ViewHolder {
        public View divider;
        public TextView levelText;
        public TextView ratioText;

        public LevelListViewHolder(@NonNull View view) {
            super(view);
            this.levelText = view.findViewById(R.id.level_range_text);
            this.ratioText = view.findViewById(R.id.level_ratio_text);
            this.divider = view.findViewById(R.id.line);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        LevelListViewHolder levelListViewHolder = (LevelListViewHolder) viewHolder;
        RatioBean ratioBean = this.applyInfo.getRatioList().get(position);
        // BigDecimal.compareTo ignores scale, so 5 and 5.00 count as equal. Because this check
        // comes first, a single-level row is shown as, for example, "5级" in grey and is never
        // marked current, even when useLevel is 1.
        if (DeviceUtils.toBigDecimal(ratioBean.getMaxLevel()).compareTo(DeviceUtils.toBigDecimal(ratioBean.getMinLevel())) == 0) {
            levelListViewHolder.levelText.setText(DeviceUtils.toIntSafe(ratioBean.getMinLevel()) + "级");
            levelListViewHolder.levelText.setTextColor(Color.parseColor("#999999"));
            levelListViewHolder.ratioText.setTextColor(Color.parseColor("#999999"));
        } else if (DeviceUtils.toIntSafe(ratioBean.getUseLevel()) == 1) {
            levelListViewHolder.levelText.setText(DeviceUtils.toIntSafe(ratioBean.getMinLevel()) + "～" + DeviceUtils.toIntSafe(ratioBean.getMaxLevel()) + "级（当前）");
            levelListViewHolder.levelText.setTextColor(this.context.getResources().getColor(R.color.white));
            levelListViewHolder.ratioText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else {
            // Every other range, such as min 11 and max 20, shows "11～20级" in grey.
            levelListViewHolder.levelText.setText(DeviceUtils.toIntSafe(ratioBean.getMinLevel()) + "～" + DeviceUtils.toIntSafe(ratioBean.getMaxLevel()) + "级");
            levelListViewHolder.levelText.setTextColor(Color.parseColor("#999999"));
            levelListViewHolder.ratioText.setTextColor(Color.parseColor("#999999"));
        }
        // The ratio text is set on every branch, so a recycled row never keeps an old value.
        levelListViewHolder.ratioText.setText(DeviceUtils.trimTrailingZeros(ratioBean.getRatio()) + "%");
        // The last row has no divider
        if (position == this.applyInfo.getRatioList().size() - 1) {
            // Both branches are set because a recycled holder may come from the last row.
            levelListViewHolder.divider.setVisibility(View.GONE);
        } else {
            levelListViewHolder.divider.setVisibility(View.VISIBLE);
        }
    }
}
