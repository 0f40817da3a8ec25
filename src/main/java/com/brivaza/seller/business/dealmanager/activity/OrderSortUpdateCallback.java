/*
 * Replaces one row of the sorted order list with a freshly fetched copy of that order: the first
 * order in the reply overwrites the entry at the position given at construction, and the adapter
 * is told to redraw.
 */
package com.brivaza.seller.business.dealmanager.activity;

import com.brivaza.seller.model.dealmanage.OrderData;
import com.brivaza.seller.model.dealmanage.OrderList;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * 更新订单信息回调类
 *
 */
class OrderSortUpdateCallback implements ResponseCallback<OrderData> {
    final OrderSortActivity activity;

    /**
     * Index into the activity's shared order list, fixed when the request was made.
     */
    final int position;

    OrderSortUpdateCallback(OrderSortActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResult(ApiResult<OrderData> result) {
        if (result.hasError()) {
            // 发生错误
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            OrderData orders = result.getData();
            if (orders != null) {
                ArrayList<OrderList> target = orders.getOrderList();
                // An empty list or a null first element leaves the row as it was, with no message.
                if (target.size() > 0) {
                    OrderList newOrder = target.get(0);
                    if (newOrder != null) {
                        // 更新订单
                        activity.orders.set(position, newOrder);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
