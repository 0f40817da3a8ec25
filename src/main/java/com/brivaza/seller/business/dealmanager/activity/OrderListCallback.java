/*
 * Handles one page of the order list loaded for OrderSortActivity. An error resumes the list's
 * loading state. A success either appends the orders to the activity's shared list and adapter or
 * marks the end of paging. Only API errors show a message; other failures stay silent.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.app.Activity;

import com.brivaza.seller.model.dealmanage.OrderData;
import com.brivaza.seller.model.dealmanage.OrderList;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class OrderListCallback implements ResponseCallback<OrderData> {
    final OrderSortActivity activity;

    OrderListCallback(OrderSortActivity orderSortActivity) {
        this.activity = orderSortActivity;
    }

    @Override
    public void onResult(ApiResult<OrderData> apiResult) {
        if (apiResult.hasError()) {
            if (apiResult.isApiError()) {
                this.activity.showLongToast(apiResult.getErrorMessage());
            }
            this.activity.listView.resumeLoading();
            return;
        }
        // RESULT_OK is set on every successful load, even one that adds no orders.
        this.activity.setResult(Activity.RESULT_OK);
        OrderData data = apiResult.getData();
        if (data != null) {
            ArrayList<OrderList> orderList = data.getOrderList();
            // A null or empty list ends paging without changing the list. A null data object,
            // which the parser returns for an empty JSON array, also shows the toast.
            if (orderList != null && orderList.size() > 0) {
                // Each page is appended, never replaced, so the list grows with every page, and
                // nothing here clears it.
                this.activity.orders.addAll(orderList);
                this.activity.adapter.notifyDataSetChanged();
            } else {
                this.activity.listView.setNoMore(true);
            }
        } else {
            this.activity.listView.setNoMore(true);
            this.activity.showLongToast("没有更多了");
        }
        // finishRefresh runs on every success path. An error returns early after resumeLoading, so
        // it never reaches this call.
        this.activity.listView.finishRefresh();
    }
}
