/*
 * Opens OrderSortActivity for the order type tapped in SearchOrderActivity's type list.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivaza.seller.model.dealmanage.OrderType;

class OrderTypeClickListener implements AdapterView.OnItemClickListener {
    final SearchOrderActivity activity;

    OrderTypeClickListener(SearchOrderActivity searchOrderActivity) {
        this.activity = searchOrderActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes orderTypes directly, so the list view must show that list in the
        // same order. The cast assumes each entry is an OrderType. The third newIntent argument is
        // null here.
        OrderType orderType = (OrderType) this.activity.orderTypes.get(position);
        Intent intent = OrderSortActivity.newIntent(this.activity, orderType, null);
        this.activity.startActivity(intent);
    }
}
