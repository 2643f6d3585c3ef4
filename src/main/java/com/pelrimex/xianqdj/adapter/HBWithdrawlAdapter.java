/*
 * Lists withdrawal amount options, each stored as a JSON string that Gson parses into
 * ApplyAmountConfig. The constructor preselects the first of the first three options whose
 * remaining count is above zero and reports that choice to the listener at once. Each row shows
 * the amount, today's remaining count and a hint icon when the count is used up. Tapping an option
 * that still has a count moves the selection, rebinds all rows and reports the new index.
 */
package com.pelrimex.xianqdj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.bean.ApplyAmountConfig;

import app.util.StrUtils;
import app.data.UserStore;
import app.util2.ClickThrottle;

public class HBWithdrawlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public int selectedPosition = 0;

    public HBWithdrawListener listener;

    /**
     * Each entry is JSON for ApplyAmountConfig. The constructor reads indexes 0 to 2, so fewer
     * than three entries throws ArrayIndexOutOfBoundsException.
     */
    public String[] configs;

    public HBWithdrawlAdapter(Context context, String[] configs, HBWithdrawListener listener) {
        this.context = context;
        this.listener = listener;
        this.configs = configs;
        ApplyAmountConfig config1 = new Gson().fromJson(this.configs[0], ApplyAmountConfig.class);
        ApplyAmountConfig config2 = new Gson().fromJson(this.configs[1], ApplyAmountConfig.class);
        ApplyAmountConfig config3 = new Gson().fromJson(this.configs[2], ApplyAmountConfig.class);

        int remainCount1 = UserStore.getRemainingCount(config1);
        int remainCount2 = UserStore.getRemainingCount(config2);
        int remainCount3 = UserStore.getRemainingCount(config3);

        // Picks the first option with a count left. For example, counts 0, 2 and 5 select 1. When
        // all three are 0 the value becomes 3, which highlights no row if there are exactly three
        // configs.
        if (remainCount1 > 0){
            selectedPosition = 0;
        }
        else if (remainCount2 > 0){
            selectedPosition = 1;
        }
        else if (remainCount3 > 0){
            selectedPosition = 2;
        }
        else {
            selectedPosition = 3;
        }
        // The listener fires during construction, before the caller's assignment of the new
        // adapter has finished, so the callback cannot reach the adapter through that reference.
        // listener must be non-null.
        this.listener.onPositionSelected(selectedPosition);
    }

    @Override
    public int getItemCount() {
        return configs.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        HBWithdrawHolder withdrawViewHolder = (HBWithdrawHolder)holder;

        // The JSON is parsed again on every bind rather than cached.
        ApplyAmountConfig config = new Gson().fromJson(configs[position], ApplyAmountConfig.class);
        withdrawViewHolder.amountText.setText(config.getAmount() + "元");

        if (position == selectedPosition){
            withdrawViewHolder.selectedBg.setBackgroundResource(R.mipmap.ic_edit_bg);
            withdrawViewHolder.normalBg.setBackgroundResource(R.mipmap.product_amount_bg);
            withdrawViewHolder.amountText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        else {
            withdrawViewHolder.selectedBg.setBackgroundResource(R.mipmap.ic_edit_nor);
            withdrawViewHolder.normalBg.setBackgroundResource(R.mipmap.product_amount_nor);
            withdrawViewHolder.amountText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // The count is read once per bind, and the click handler below uses this captured value. A
        // change in the count shows only after the row is bound again.
        int remainCount = UserStore.getRemainingCount(config);
        if (remainCount <= 0) {
            withdrawViewHolder.hintIcon.setVisibility(View.VISIBLE);
        } else {
            withdrawViewHolder.hintIcon.setVisibility(View.GONE);
        }
        withdrawViewHolder.remainText.setText(StrUtils.newBuilder("今日剩余").append(UserStore.getRemainingCount(config)).append("次").toString());

        withdrawViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickThrottle reports a fast click, the tap is dropped, so rapid repeated
                // taps do not reselect.
                if (ClickThrottle.isFastClick()){
                    return;
                }

                // An option with no remaining count cannot be selected, so the selection and the
                // listener's last index stay unchanged.
                if (remainCount <= 0){
                    return;
                }

                selectedPosition = position;
                notifyDataSetChanged();
                listener.onPositionSelected(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null parent means the root's layout_ attributes are not applied against the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hb_withdrawal, null, false);
        return new HBWithdrawHolder(view);
    }

    public class HBWithdrawHolder extends RecyclerView.ViewHolder{
        public TextView amountText;
        public TextView remainText;
        public RelativeLayout selectedBg;
        public RelativeLayout normalBg;
        public ImageView hintIcon;


        public HBWithdrawHolder(@NonNull View view) {
            super(view);

            amountText = view.findViewById(R.id.amountText);
            selectedBg = view.findViewById(R.id.selectedBg);
            normalBg = view.findViewById(R.id.normalBg);
            remainText = view.findViewById(R.id.remainText);
            hintIcon = view.findViewById(R.id.hintTag);
        }

    }

    public interface HBWithdrawListener{
        void onPositionSelected(int position);
    }
}
