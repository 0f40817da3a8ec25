/*
 * Feeds a list exactly one placeholder row, sized to fill the screen below the status bar and top
 * bar, less a 100dp margin.
 */
package com.brivaza.seller.business.goods.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.ViewHolder;

/**
 * 空的商品列表的adapter
 */
public class EmptyGoodsAdapter extends BaseAdapter
{
    private ViewHolder holder;

    private Context context;
    
    public EmptyGoodsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount()
    {
        // There is always one row, so the list shows the placeholder even with no data; getItem
        // has no item to return.
        return 1;
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The layout is built only when the list passes no view to reuse; otherwise the holder
        // from the earlier call is returned. Height example: a 1920 px screen with a 72 px status
        // bar, a 144 px top bar and 100dp at density 3 (300 px) gives 1920-72-144-300 = 1404 px.
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder(R.layout.view_goods_category_empty, context);

            View emptyParent = holder.findView(R.id.lly_empty_parent);
            Point screenSize = DensityUtil2.getScreenSize(context);

            AbsListView.LayoutParams absParams = new AbsListView.LayoutParams(screenSize.x,
                    (int) (screenSize.y - DensityUtil2.getStatusBarHeight(context)
                            - DensityUtil2.getTopBarHeight(context) - DensityUtil2.dip2px(context, 100.0F)));
            emptyParent.setLayoutParams(absParams);
        }
        return holder.getmParentView();
    }
}
