/*
 * Adapts the shared order operation logic to the search screen: it reports that search results are
 * never a refund list and routes an order row's click either to a detail screen or to the search
 * screen's own item handling.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.brivaza.seller.business.dealmanager.api.OrderApi;
import com.brivaza.seller.business.dealmanager.operate.OrderOperationBase;
import com.brivaza.seller.model.dealmanage.OrderList;

/**
 * OrderSearchActivity对OrderOperationBase的默认实现
 *
 */
class OrderSearchListHandler extends OrderOperationBase {
    final OrderSearchActivity searchActivity;

    /**
     * 构造函数
     *
     * @param orderSearchActivity OrderSearchActivity实例
     * @param orderApi      订单管理接口包装
     * @param operatingDialog 操作等待
     * @param context       上下文
     */
    OrderSearchListHandler(OrderSearchActivity orderSearchActivity,
                           OrderApi orderApi,
                           Dialog operatingDialog,
                           Activity context
    ) {
        super(orderApi, operatingDialog, context);
        searchActivity = orderSearchActivity;
    }

    @Override
    public boolean isRefundList() {
        return false;
    }

    @Override
    public void openOrderDetail(View view, OrderList orderList, Class<?> cls, int position) {
        // Orders that allow a detail page get a bundle with the order id and list position, opened
        // for a result so the list can be updated afterwards; the others fall back to the
        // activity's item click binding.
        if (orderList.goDetail()) {
            Bundle bundle = new Bundle();
            bundle.putInt("order_data",orderList.getOrderId());
            bundle.putInt("order_position",position);
            // 页面跳转动画
            searchActivity.setDetailClick(view, bundle, cls, true);
        } else {
            searchActivity.bindItemClick(view, orderList, position);
        }
    }
}
