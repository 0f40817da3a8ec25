/*
 * Adapts the shared order operation logic to the sorted order screen: refund handling is on only
 * when that screen's order type is the rejected type, and clicking a row either opens a detail
 * screen for a result or hands off to the activity's own order click.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.brivaza.seller.business.dealmanager.api.OrderApi;
import com.brivaza.seller.business.dealmanager.operate.OrderOperationBase;
import com.brivaza.seller.model.dealmanage.OrderList;
import com.brivaza.seller.model.dealmanage.OrderType;

/**
 * OrderSortActivity对OrderOperationBase的默认实现
 *
 */
class OrderSortListHandler extends OrderOperationBase {
    final OrderSortActivity sortActivity;

    /**
     * 构造函数
     *
     * @param orderSortActivity OrderSortActivity实例
     * @param context     上下文
     */
    OrderSortListHandler(OrderSortActivity orderSortActivity,
                         OrderApi orderApi,
                         Dialog operatingDialog,
                         Activity context
    ) {
        super(orderApi, operatingDialog, context);
        sortActivity = orderSortActivity;
    }

    @Override
    public boolean isRefundList() {
        // Evaluated on each call, so it follows the activity's current order type rather than one
        // captured at construction.
        return sortActivity.orderType.getOrderTypeCode() == OrderType.TYPE_REJECTED_INDEX;
    }

    @Override
    public void openOrderDetail(View view, OrderList orderList, Class<?> cls, int position) {
        if (orderList.goDetail()) {
            Bundle bundle = new Bundle();
            bundle.putInt("order_data",orderList.getOrderId());
            bundle.putInt("order_position",position);
            // 页面跳转动画
            sortActivity.bindClickNavigation(view, bundle, cls, true);
        } else {
            sortActivity.bindOrderClick(view, orderList, position);
        }
    }
}
