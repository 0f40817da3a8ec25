/*
 * List adapter for the business-model choice dialog that builds its rows in code as radio-style
 * TextViews. Subclasses report each row's text and whether it is selected. getView reapplies both
 * on every bind, so recycled rows never keep an old check mark. getItem and getItemId carry no
 * data here and return null and 0.
 */
package com.brivaza.seller.common.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;

/**
 * 经营模式适配器
 */
public abstract class BusinessModelAdapter extends BaseAdapter {

    public abstract boolean isItemSelected(int position);

    /**
     * 获取数据文字
     *
     * @param position 位置
     * @return 数据文字
     */
    public abstract CharSequence getItemText(int position);


    @Override
    public Object getItem(int position) {
        //不需要获取对象
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Row height in pixels, computed once from 50dp when the first row is created; -1 means it has
     * not been computed yet.
     */
    private int itemHeight = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        if (convertView == null) {
            Context context = parent.getContext();
            if (itemHeight < 0) {
                itemHeight = DensityUtil2.dip2px(context, 50);
            }
            view = new TextView(context);
            view.setTextColor(context.getResources().getColor(R.color.textColor_1));
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.textSize_30));
            view.setBackgroundResource(R.color.selector_shop_text1_bg);

            // These padding values are raw pixels and are not density-scaled like the row height.
            view.setCompoundDrawablePadding(12);
            view.setPadding(12, 0, 0, 0);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
        } else {
            view = (TextView) convertView;
        }
        // Selection sets both the view's selected state, which drives the selector background, and
        // the left radio icon.
        if (isItemSelected(position)) {
            view.setSelected(true);
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_radio_h, 0, 0, 0);
        } else {
            view.setSelected(false);
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_radio, 0, 0, 0);
        }
        view.setText(getItemText(position));
        return view;
    }
}
