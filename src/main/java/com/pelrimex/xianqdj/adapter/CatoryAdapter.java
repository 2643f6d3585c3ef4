/*
 * Shows a RecyclerView row for each category string and highlights one selected row. The selection
 * lives in selectedPosition, which starts at 0, so the first row is highlighted until a click. A
 * click stores the new index, rebinds every row through notifyDataSetChanged and passes the
 * clicked string to CategoryListener.
 */
package com.pelrimex.xianqdj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrimex.xianqdj.R;

import java.util.List;

import app.util2.DeviceUtils;

public class CatoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<String> categories;
    /**
     * Index of the highlighted row; it is not checked against the size of categories.
     */
    public int selectedPosition;

    public CategoryListener listener;
    public CatoryAdapter(Context context, List<String> categories, CategoryListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        CategoryHolder categoryViewHolder = (CategoryHolder)holder;

        String category = categories.get(position);
        // Both branches set typeface, colour, size and top margin, because recycled holders would
        // otherwise keep the style of the row they showed before. The selected row is bold, red
        // and 19sp with no margin, and the others are normal, white and 15sp with a 4dp margin.
        if (selectedPosition == position){
            categoryViewHolder.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            categoryViewHolder.titleText.setTextColor(Color.parseColor("#F53756"));
            categoryViewHolder.titleText.setTextSize(19);
            // The cast requires categoryLayout to sit inside a RelativeLayout in the item layout;
            // any other parent throws ClassCastException here.
            RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) categoryViewHolder.layout.getLayoutParams();
            llp.topMargin = DeviceUtils.dpToPx(0);
        }
        else {
            categoryViewHolder.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            categoryViewHolder.titleText.setTextColor(Color.parseColor("#FFFFFF"));
            categoryViewHolder.titleText.setTextSize(15);
            RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) categoryViewHolder.layout.getLayoutParams();
            llp.topMargin = DeviceUtils.dpToPx(4);
        }
        categoryViewHolder.titleText.setText(category);

        // The listener captures this bind's position. That is kept consistent because
        // notifyDataSetChanged rebinds every row after each selection. listener must be non-null.
        categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
                listener.onCategorySelected(categories.get(position));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_product, null, false);
        return new CategoryHolder(view);
    }

    public class CategoryHolder extends RecyclerView.ViewHolder{
        public TextView titleText;
        public RelativeLayout layout;
        public CategoryHolder(@NonNull View view) {
            super(view);

            titleText = view.findViewById(R.id.categoryTitle);
            layout = view.findViewById(R.id.categoryLayout);
        }

    }

    public interface CategoryListener{
        void onCategorySelected(String title);
    }
}
