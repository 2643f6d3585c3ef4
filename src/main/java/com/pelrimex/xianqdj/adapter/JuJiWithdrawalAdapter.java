/*
 * Each tile is a JSON string that Gson parses into JuJiWithdrawalItemBean on every bind, giving
 * the amount and hint text. selectedPosition decides which tile gets the selected background. The
 * constructor writes the first option's amount to the dialog before anything is shown. A tap,
 * unless throttled, moves the selection, rebinds every row and writes that tile's amount to the
 * same dialog field. The dialog therefore always holds the amount of the last tile chosen, or of
 * the first tile if none was tapped.
 */
package com.pelrimex.xianqdj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renmetia.android.sdk.R;
import com.pelrimex.xianqdj.bean.JuJiWithdrawalItemBean;

import app.core.main.dialog.WithdrawalAmountCallback;
import app.util2.ClickThrottle;

/**
 * Shows fixed withdrawal amounts as selectable tiles. The chosen amount is written straight into
 * the dialog's requiredAmount.
 */
public class JuJiWithdrawalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * At runtime it must be a WithdrawalAmountCallback, whose dialog receives the chosen amount.
     */
    public JuJiWithdrawalCallback callback;
    public Context context;
    /**
     * Each entry holds an amount and a hint; the array length is the item count, so adding an
     * entry adds a tile with no other change.
     */
    public String[] amounts = {"{\"amount\":300,\"hint\":\"93%用户已提现\"}", "{\"amount\":500,\"hint\":\"82%用户已提现\"}", "{\"amount\":800,\"hint\":\"65%用户已提现\"}"};
    /**
     * Index into amounts of the highlighted tile; starting at 0 makes the 300 option selected at
     * first.
     */
    public int selectedPosition = 0;

    public interface JuJiWithdrawalCallback {
    }

    public JuJiWithdrawalAdapter(Context context, JuJiWithdrawalCallback juJiWithdrawalCallback) {
        this.context = context;
        this.callback = juJiWithdrawalCallback;
        // The first option is pushed to the dialog at construction, so it has an amount before any
        // tap. The callback here must be a non-null WithdrawalAmountCallback. Unlike the click path,
        // there is no null check.
        JuJiWithdrawalItemBean juJiWithdrawalItemBean = new Gson().fromJson(this.amounts[this.selectedPosition], JuJiWithdrawalItemBean.class);
        JuJiWithdrawalCallback currentCallback = this.callback;
        // For the first entry the amount read is 300, which becomes the dialog's starting
        // requiredAmount.
        String amount = juJiWithdrawalItemBean.getAmount();
        ((WithdrawalAmountCallback) currentCallback).dialog.requiredAmount = amount;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // One tile for each JSON entry, three with the array as given.
        return this.amounts.length;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // With a null parent, the layout_ attributes on the tile's root are not applied against
        // the RecyclerView.
        return new JuJiWithdrawalViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_juji_withdrawal, null, false));
    }

    public class JuJiWithdrawalViewHolder extends RecyclerView.ViewHolder {
        public TextView amount;
        public LinearLayout container;
        public TextView hint;

        public JuJiWithdrawalViewHolder(@NonNull View view) {
            super(view);
            this.hint = (TextView) view.findViewById(R.id.hint);
            this.amount = (TextView) view.findViewById(R.id.amount);
            this.container = (LinearLayout) view.findViewById(R.id.container);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        JuJiWithdrawalViewHolder juJiWithdrawalViewHolder = (JuJiWithdrawalViewHolder) viewHolder;
        // Parsed again on each bind; declared final so the click listener writes this tile's
        // amount.
        final JuJiWithdrawalItemBean juJiWithdrawalItemBean = new Gson().fromJson(this.amounts[position], JuJiWithdrawalItemBean.class);
        juJiWithdrawalViewHolder.hint.setText(juJiWithdrawalItemBean.getHint());
        // The else branch resets the background on recycled holders that last showed the selected
        // tile.
        if (position == this.selectedPosition) {
            juJiWithdrawalViewHolder.container.setBackgroundResource(R.mipmap.bg_juji_amount_selected);
        } else {
            juJiWithdrawalViewHolder.container.setBackgroundResource(R.mipmap.bg_juji_amount_normal);
        }
        juJiWithdrawalViewHolder.amount.setText(juJiWithdrawalItemBean.getAmount());
        juJiWithdrawalViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // Stored before the refresh so that the rebinds it triggers see the new selection.
                JuJiWithdrawalAdapter.this.selectedPosition = position;
                // Rebinds every row, so the old tile goes back to the normal background and the
                // new tile gets the selected one.
                JuJiWithdrawalAdapter.this.notifyDataSetChanged();
                if (JuJiWithdrawalAdapter.this.callback != null) {
                    JuJiWithdrawalCallback juJiWithdrawalCallback = JuJiWithdrawalAdapter.this.callback;
                    String amount = juJiWithdrawalItemBean.getAmount();
                    ((WithdrawalAmountCallback) juJiWithdrawalCallback).dialog.requiredAmount = amount;
                }
            }
        });
    }
}
