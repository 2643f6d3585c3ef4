/*
 * Shows each string in items as an amount followed by "元" and highlights one index with a selected
 * background and bold text. The starting index comes from two flags on the stored user: index 1
 * when withdrawal is open and the user has already applied, otherwise 0. The caller's Callback
 * hears the starting index from the constructor and each later tap from the row listener.
 * selectedPosition is shared by binding and clicks, and notifyDataSetChanged makes every row
 * redraw from it.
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

import com.pelrimex.xianqdj.bean.UserBean;
import com.renmetia.android.sdk.R;

import app.data.UserStore;

/**
 * Adapter for a row of withdrawal amounts with exactly one selected entry; each change of
 * selection is reported through Callback.
 */
public class WXWithdrawlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public String[] items;
    /**
     * Index into items that is drawn as selected. The constructor and the row click listener write
     * it, and onBindViewHolder reads it.
     */
    public int selectedPosition=0;
    public Callback callback;

    public WXWithdrawlAdapter(Context context, String[] items, Callback callback){
        this.context=context;
        this.callback=callback;
        this.items=items;
        UserBean userBean= UserStore.getUserBean();
        // If withdrawal is not open, neither branch runs and the default 0 stays.
        if(userBean.isWx_withdrawal_open()){
            if(userBean.isIs_wx_apply()){
                selectedPosition=1;
            }else {
                selectedPosition=0;
            }
        }
        // Fires before any tap, so the caller learns the starting choice at construction time.
        // callback must therefore be non-null here.
        callback.onSelected(selectedPosition);
    }
    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        WithdrawItemHolder itemHolder=(WithdrawItemHolder) holder;
        // For example, "0.3" is shown as "0.3元".
        itemHolder.amountText.setText(items[position]+"元");
        // Both branches set the background and the typeface, so a recycled row never keeps another
        // row's highlight.
        if(position==selectedPosition){
            itemHolder.container.setBackgroundResource(R.mipmap.bg_wx_amount_selected);
            itemHolder.amountText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            itemHolder.container.setBackgroundResource(R.mipmap.bg_wx_amount_normal);
            itemHolder.amountText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // The check icon shows only on entry 0: shown there when both flags are true and hidden
        // when only the first is true. Every other entry hides it, as a recycled row may carry it.
        if(position==0){
            UserBean userBean= UserStore.getUserBean();
            if(userBean.isWx_withdrawal_open()){
                if(userBean.isIs_wx_apply()){
                    itemHolder.checkIcon.setVisibility(View.VISIBLE);
                }else {
                    itemHolder.checkIcon.setVisibility(View.GONE);
                }
            }
        }else {
            itemHolder.checkIcon.setVisibility(View.GONE);
        }
        // The listener keeps the position it was bound with. notifyDataSetChanged rebinds every
        // row, so listeners are replaced after each change.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When both flags are true, a tap on entry 0 returns early: the selection and the
                // callback stay unchanged, matching the check icon shown there.
                if(position==0){
                    UserBean userBean= UserStore.getUserBean();
                    if(userBean.isWx_withdrawal_open()){
                        if(userBean.isIs_wx_apply()){
                            return;
                        }
                    }
                }
                selectedPosition=position;
                notifyDataSetChanged();
                callback.onSelected(selectedPosition);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the root layout's XML layout params are not applied.
        View view= LayoutInflater.from(context).inflate(R.layout.item_wx_withdrawal,null,false);
        return new WithdrawItemHolder(view);
    }

    public class WithdrawItemHolder extends RecyclerView.ViewHolder {
        public TextView amountText;
        public RelativeLayout container;
        public ImageView checkIcon;
        public WithdrawItemHolder(@NonNull View itemView) {
            super(itemView);
            amountText=itemView.findViewById(R.id.item_moeny);
            container=itemView.findViewById(R.id.item_container);
            checkIcon=itemView.findViewById(R.id.ck_status);
        }
    }

    public interface Callback{
        void onSelected(int position);
    }


}
