/*
 * Lists the entries of records.getApply_log(), showing each entry's time, amount with "元" and a
 * status label. A status that converts to 1 is drawn in green with the success label, and any
 * other status is drawn in amber with the under-review label. Both the count and each bind read
 * the list afresh, so the list must be non-null and match what RecyclerView was last told.
 */
package com.pelrimex.xianqdj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrimex.xianqdj.bean.ApplyExtractCashLogBean;
import com.pelrimex.xianqdj.bean.ApplyLogBean;
import com.renmetia.android.sdk.R;

import app.util2.DeviceUtils;
import app.util.StrUtils;

public class WithdrawalRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ApplyExtractCashLogBean records;

    public WithdrawalRecordAdapter(Context context, ApplyExtractCashLogBean records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        // The count is taken from the live list on every call, so changes to it need a notify call
        // to show.
        return records.getApply_log().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        RecordViewHolder viewHolder = (RecordViewHolder) holder;
        ApplyLogBean bean = records.getApply_log().get(position);
        viewHolder.timeText.setText(bean.getApplyTime());
        // Only a status that converts to 1 counts as finished. Every other value falls to the
        // pending branch.
        if (DeviceUtils.toIntSafe(bean.getApplyStatus()) == 1) {
            // Html.fromHtml turns the font tag into colored text. For example, an amount of "10"
            // shows as "10元" in #46B400.
            viewHolder.amountText.setText(Html.fromHtml(StrUtils.newBuilder("<font color='#46B400'>").append(bean.getAmount()).append("元</font>").toString()));
            viewHolder.statusText.setText(Html.fromHtml("<font color='#46B400'>" + "提现成功" + "</font>"));
        } else {
            viewHolder.amountText.setText(Html.fromHtml(StrUtils.newBuilder("<font color='#EFAD00'>").append(bean.getAmount()).append("元</font>").toString()));
            viewHolder.statusText.setText(Html.fromHtml("<font color='#EFAD00'>" + "审核中" + "</font>"));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the row root's XML layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_withdrawal_record, null, false);
        return new RecordViewHolder(view);
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView amountText;
        public TextView statusText;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.withdrawal_time);
            amountText = (TextView) itemView.findViewById(R.id.withdrawal_amount);
            statusText = (TextView) itemView.findViewById(R.id.withdrawal_status);
        }
    }
}
