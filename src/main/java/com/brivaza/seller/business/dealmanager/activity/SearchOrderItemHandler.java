/*
 * Order operations for rows in SearchOrderActivity's results. It builds on OrderOperationBase with
 * the given API, dialog and activity, and decides how tapping an order opens it.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.brivaza.seller.business.dealmanager.api.OrderApi;
import com.brivaza.seller.business.dealmanager.operate.OrderOperationBase;
import com.brivaza.seller.model.dealmanage.OrderList;

class SearchOrderItemHandler extends OrderOperationBase {
    final SearchOrderActivity searchActivity;

    SearchOrderItemHandler(SearchOrderActivity searchOrderActivity, OrderApi orderApi, Dialog dialog, Activity activity) {
        super(orderApi, dialog, activity);
        this.searchActivity = searchOrderActivity;
    }

    @Override
    public boolean isRefundList() {
        return false;
    }

    @Override
    public void openOrderDetail(View view, OrderList orderList, Class<?> cls, int position) {
        // An order that allows detail gets its view bound to navigation to cls, with the order id
        // and row position as extras, launched for a result. Any other order falls back to the
        // activity's own order click.
        if (orderList.goDetail()) {
            Bundle bundle = new Bundle();
            bundle.putInt("order_data", orderList.getOrderId());
            bundle.putInt("order_position", position);
            this.searchActivity.bindClickNavigation(view, bundle, cls, true);
            return;
        }
        this.searchActivity.bindOrderClick(view, orderList, position);
    }
}
