/*
 * Lists top-level goods categories as single-line text rows and keeps one row highlighted.
 * createView builds the row, and bindView writes the name and the row's position into a view tag
 * and picks the background from selectedPosition. A tap reads that tag back, reports the
 * category's children to the listener, moves the highlight and refreshes the list so the previous
 * row returns to the grey normal colour.
 */
package com.brivaza.seller.business.fast_upload.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.adapter.BaseListAdapter;
import com.brivaza.seller.model.goods.AddGoodsCategoryData;
import com.brivaza.seller.model.shop.ViewHolder;

import java.util.List;

public class CategoryAdapter extends BaseListAdapter<AddGoodsCategoryData.BasicCategoryData> implements
        View.OnClickListener {
    private OnCategorySelectListener categoryListener;
    private int selectedPosition;
    private int selectedColor;
    private ViewHolder holder;
    private int normalColor;

    public CategoryAdapter(List<AddGoodsCategoryData.BasicCategoryData> items, Context context) {
        super(items, context);
        normalColor = Color.parseColor("#f1f1f1");
        selectedColor = Color.WHITE;
        // Row 0 shows as highlighted before any tap.
        selectedPosition = 0;
    }

    private TextView createItemView(Context context) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(
                getContext(), 32f)));
        textView.setPadding(DensityUtil2.dip2px(getContext(), 16f), 0, 0, 0);
        textView.setTextColor(getContext().getResources().getColor(R.color.text_1_color));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Starts white; bindView always overwrites it with the selected or normal colour.
        textView.setBackgroundColor(selectedColor);
        textView.setTextSize(15);
        textView.setOnClickListener(this);
        return textView;
    }

    @Override
    public View createView(int position, int type, Context context, ViewGroup parent) {
        holder = new ViewHolder(createItemView(context), context);
        return holder.getmParentView();
    }

    @Override
    public View bindView(int position, int type, View convertView, AddGoodsCategoryData.BasicCategoryData data) {
        holder = (ViewHolder) convertView.getTag();
        TextView textView = (TextView) convertView;
        // The position is kept under a resource-id key so onClick can map the tapped view back to
        // its category.
        textView.setTag(R.layout.activity_select_tag, position);
        textView.setText(data.getCate_name());
        if (selectedPosition == position) {// 选中颜色
            textView.setBackgroundColor(selectedColor);
        } else {
            textView.setBackgroundColor(normalColor);
        }
        return convertView;
    }

    /**
     * Only stores the index; rows repaint on their next bind, for example after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnCategorySelectListener(OnCategorySelectListener categoryListener) {
        this.categoryListener = categoryListener;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag(R.layout.activity_select_tag);
        TextView textView = (TextView) v;
        if (categoryListener != null) {
            // The listener runs before selectedPosition changes, so the adapter still holds the
            // previous selection during the callback.
            categoryListener.onCategorySelected(position, items.get(position).getChildren());
        }
        // Colouring the tapped view directly gives feedback at once, and the full refresh then
        // resets every other row to normalColor.
        textView.setBackgroundColor(selectedColor);
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
