/*
 * List adapter that shows category children as single-line text rows, with a check icon on the
 * selected row. Each row is a plain TextView built in code. bindView stores the row's position in
 * a view tag, and onClick reads it back, tells the CategorySelectListener, records the new
 * selectedPosition and calls notifyDataSetChanged, so the icon moves to the clicked row.
 */
package com.brivaza.seller.business.fast_upload.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView.LayoutParams;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.adapter.BaseListAdapter;
import com.brivaza.seller.model.goods.AddGoodsCategoryData;
import com.brivaza.seller.model.goods.AddGoodsCategoryData.BasicCategoryData.Children;
import com.brivaza.seller.model.shop.ViewHolder;

import java.util.ArrayList;

/**
 * 选择分类的adapter
 */
public class CategoryChooseAdapter extends BaseListAdapter
                                   <AddGoodsCategoryData.BasicCategoryData.Children>
                                   implements OnClickListener {

    /**
     *   分类选择的回调
     */
    private CategorySelectListener listener;

    /**
     * Reassigned in every createView and bindView call, so it refers only to the last row handled.
     */
    private ViewHolder holder;

    /**
     * Index of the row that shows the check icon; the initial 0 is replaced by the constructor
     * argument.
     */
    private int selectedPosition = 0;

    public CategoryChooseAdapter(int selectedPosition,
                                 ArrayList<AddGoodsCategoryData.BasicCategoryData.Children> preLevelCatInfo, 
                                 Context context) {
        super(preLevelCatInfo, context);
        this.selectedPosition = selectedPosition;
    }

    /**
     * 创建TextView
     * @param context
     * @return
     */
    private TextView createTextView(Context context)  {
        TextView view = new TextView(context);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 
                DensityUtil2.dip2px(getContext(), 32.0f)));
        view.setPadding(DensityUtil2.dip2px(getContext(), 16.0f), 0, 
                DensityUtil2.dip2px(getContext(), 16.0f), 0);
        view.setTextColor(getContext().getResources().getColor(R.color.text_1_color));
        view.setGravity(Gravity.CENTER_VERTICAL);
        updateCheckedState(view, true);
        view.setTextSize(15f);
        view.setOnClickListener(this);
        return view;
    }

    private void updateCheckedState(TextView view, boolean isChecked) {
        // 选中状态更新为true
        if (isChecked) {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_current_selected);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            view.setCompoundDrawables(null, null, drawable, null);
        } else {
            view.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public View createView(int position, int resId,
            Context context, ViewGroup viewGroup) {

        holder = new ViewHolder(createTextView(context), context);
        return holder.getmParentView();
    }

    @Override
    public View bindView(final int position, int resId, 
            View view, 
            Children data) {
        holder = (ViewHolder) view.getTag();
        TextView textView = (TextView) view;
        // The position is stored under a layout resource id used only as a tag key, so onClick can
        // tell which item was tapped.
        textView.setTag(R.layout.activity_select_tag, position);
        textView.setText(data.getCate_name());
        if (selectedPosition == position) {
            updateCheckedState(textView, true);
        } else {
            updateCheckedState(textView, false);
        }
        return view;
    }

    public void setOnCategorySelectListener(CategorySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The listener receives the position and item before selectedPosition changes.
        // notifyDataSetChanged then rebinds the visible rows so only the new row keeps the icon.
        int position = (Integer) view.getTag(R.layout.activity_select_tag);
        TextView checkView = (TextView) view;
        if (listener != null) {
            listener.onCategorySelected(position, items.get(position));
        }
        updateCheckedState(checkView, true);
        selectedPosition = position;//每次点击一个item的时候 将其位置设置的选中状态
        notifyDataSetChanged();
    }
}
