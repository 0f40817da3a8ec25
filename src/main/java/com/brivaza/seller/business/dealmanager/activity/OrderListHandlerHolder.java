/*
 * Supplies the order detail page with an OrderOperationBase for the shared order actions, bound to
 * the page's OrderApi, wait dialog, screen width and 25dp size. Only two hooks are filled in: the
 * list is reported as not a refund list, and requests to open an order detail are ignored. Every
 * other behaviour comes from the base class.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.brivaza.seller.business.dealmanager.api.OrderApi;
import com.brivaza.seller.business.dealmanager.operate.OrderOperationBase;
import com.brivaza.seller.model.dealmanage.OrderList;

/**
 * OrderDetailActicity对OrderOperationBase的默认实现
 *
 */
class OrderListHandlerHolder extends OrderOperationBase {
    /**
     * The owning detail page; the base class drives the shared order operations.
     */
    final OrderDetailActicity detailActivity;

    /**
     * 构造函数
     *
     * @param orderDetailActicity OrderDetailActicity实例
     * @param orderApi       订单管理接口包装
     * @param operatingDialog 操作等待
     * @param screenWidth    屏幕宽度
     * @param dp25           25dp像素
     * @param context        上下文
     */
    OrderListHandlerHolder(OrderDetailActicity orderDetailActicity,
                           OrderApi orderApi, Dialog operatingDialog,
                           int screenWidth, int dp25, Activity context
    ) {
        // Uses the base constructor that takes screen width and the 25dp pixel size, unlike the
        // search and sort handlers.
        super(orderApi, operatingDialog, screenWidth, dp25, context);
        // Assigned only after super returns, so any code run by the base constructor still sees
        // detailActivity as null.
        detailActivity = orderDetailActicity;
    }

    @Override
    public boolean isRefundList() {
        // This page is never treated as a refund list.
        return false;
    }

    /**
     * Does nothing here; item clicks on this page open no other page.
     */
    @Override
    public void openOrderDetail(View view, OrderList orderList, Class<?> cls, int position) {
    }
}
