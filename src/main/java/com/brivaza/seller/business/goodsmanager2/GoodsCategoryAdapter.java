/*
 * List adapter over the categories field of a CategoryListFragment. It reads that list live on
 * every call, so a replaced or changed list shows after notifyDataSetChanged. A null list counts
 * as zero rows. Each row is inflated once and then reused: the name view is cached in a
 * CategoryViewHolder stored as the view's tag.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsCategoryList;

class GoodsCategoryAdapter extends BaseAdapter {
    final CategoryListFragment fragment;

    GoodsCategoryAdapter(CategoryListFragment that) {
        fragment = that;
    }
    @Override
    public int getCount() {
        // A null list yields zero rows, so the list widget never calls the position methods below.
        if (fragment.categories != null) {
            return fragment.categories.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return fragment.categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the category's own id as the row id.
        return fragment.categories.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GoodsCategoryList item = fragment.categories.get(position);
        CategoryViewHolder holder;
        // The view is inflated with a null parent, so the row root's layout parameters are not
        // applied; reused rows skip inflation and findViewById.
        if (convertView == null) {
            holder = new CategoryViewHolder(this);
            convertView = LayoutInflater.from(fragment.getActivity())
                    .inflate(R.layout.item_fragment_goods_category_list, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        holder.nameText.setText(item.getName());
        return convertView;
    }
}
