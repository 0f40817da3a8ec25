/*
 * Applies a page of orders to the sorted order list: results merge into the activity's shared
 * order list, the footer learns whether more exist, the empty state is toggled and network replies
 * end the refresh.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.app.Activity;

import com.brivaza.seller.model.dealmanage.OrderData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 订单信息回调类
 *
 */
class OrderSortCallback implements ResponseCallback<OrderData> {
    final OrderSortActivity activity;

    OrderSortCallback(OrderSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult (ApiResult<OrderData> result) {
        // 不显示空页面
        activity.showEmptyState(false);
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
            activity.listView.resumeLoading();
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.orderData = result.getData();
            if (activity.orderData != null) {
                if (result.isCacheUsed()) {
                    // 使用缓存时需要清空订单记录
                    activity.orders.clear();
                }
                // The no-more check uses the whole accumulated list, not just this page: a first
                // reply of 7 leaves 7 < 10, so no more pages; 10 then 4 more gives 14, so loading
                // stays on.
                if (activity.orderData.getOrderList().size() > 0) {
                    // 获取到订单数据
                    activity.orders.addAll(activity.orderData.getOrderList());
                    // 加载结束
                    activity.listView.setNoMore(activity.orders.size() < 10);
                    // 通知订单列表发生变化
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.showEmptyState(true);
                    activity.showLongToast("没有任何订单信息");
                }
            } else {
                activity.showEmptyState(true);
                activity.showLongToast("没有任何订单信息");
            }

            // Cached replies leave the refresh indicator running; only a reply not taken from
            // cache ends it.
            if (!result.isFromCache()) {
                // 从网络加载完成
                activity.listView.finishRefresh();
            }
        }
    }
}
