/*
 * Lists order types with their counts. Each row inflates item_search_order and caches its two text
 * views in an OrderTypeViewHolder stored in the row's tag. refreshOrderTypes replaces the items
 * and redraws.
 */
package com.brivaza.seller.business.dealmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.adapter.BaseListAdapter;
import com.brivaza.seller.model.dealmanage.OrderType;

import java.util.List;

public class OrderTypeAdapter extends BaseListAdapter<OrderType> {

    public OrderTypeAdapter(List<OrderType> items, Context context) {
        super(items, context);
    }

    @Override
    public View createView(int position, int itemViewType, Context context, ViewGroup parent) {
        // Inflates with the adapter's stored context rather than the parameter.
        View convertView = View.inflate(this.context, R.layout.item_search_order, null);
        OrderTypeViewHolder holder = new OrderTypeViewHolder(this);
        holder.typeNameView = (TextView) convertView.findViewById(R.id.item_search_order_type);
        holder.typeCountView = (TextView) convertView.findViewById(R.id.item_search_order_type_count);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public View bindView(int position, int itemViewType, View convertView, OrderType item) {
        OrderTypeViewHolder holder = (OrderTypeViewHolder) convertView.getTag();
        String typeName = item.getOrderTypeName();
        holder.typeNameView.setText(typeName);
        int typeCount = item.getOrderTypeCount();
        // Rows at positions 6 and 7 are set INVISIBLE, keeping their space; their count text is
        // still set.
        if (position == 6 || position == 7) {
            holder.typeCountView.setVisibility(View.INVISIBLE);
        } else {
            holder.typeCountView.setVisibility(View.VISIBLE);
        }
        holder.typeCountView.setText(String.valueOf(typeCount));
        return convertView;
    }

    public void refreshOrderTypes(List<OrderType> items) {
        setItems(items);
        notifyDataSetChanged();
    }
}
