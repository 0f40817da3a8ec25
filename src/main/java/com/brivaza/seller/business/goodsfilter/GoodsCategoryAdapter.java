/*
 * Feeds the category list of a GoodsCategoryPopup into its ListView, reading the popup's
 * categories, context and selectedPosition fields directly. Rows are recycled through
 * CategoryViewHolder, and the row at selectedPosition is drawn highlighted with its icon shown.
 */
package com.brivaza.seller.business.goodsfilter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsCategoryList;

class GoodsCategoryAdapter extends BaseAdapter {
    final GoodsCategoryPopup owner;

    GoodsCategoryAdapter(final GoodsCategoryPopup popup)
    {
        super();
        owner = popup;
    }

    public int getCount()
    {
        // Zero rows when the popup has no list; the popup inserts its "全部" entry before the
        // adapter exists, so in practice at least one row is present.
        return (owner.categories == null ? 0 : owner.categories.size());
    }

    public Object getItem(int position)
    {
        return owner.categories.get(position);
    }

    public long getItemId(int position)
    {
        // The "全部" entry at position 0 reports id 0.
        return (owner.categories.get(position)).getId();
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        GoodsCategoryList category = owner.categories.get(position);

        CategoryViewHolder holder = null;
        // A fresh row is inflated against parent without attaching it, and its holder is stored as
        // the tag so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            holder = new CategoryViewHolder(this);
            convertView = LayoutInflater.from(owner.context).inflate(R.layout.item_goods_manager_category_list, parent, false);

            holder.nameText = (TextView) convertView.findViewById(R.id.goods_manager_category_name_tv);

            holder.iconView = (ImageView) convertView.findViewById(R.id.goods_manager_category_iv);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }

        holder.nameText.setText(category.getName());

        // Both branches set the colour and icon visibility because a recycled row may still carry
        // the other state; GONE also removes the icon from the layout instead of leaving a gap.
        if (position == owner.selectedPosition) {
            holder.nameText.setTextColor(Color.parseColor("#4f94f1"));
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setTextColor(Color.parseColor("#666666"));
            holder.iconView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
