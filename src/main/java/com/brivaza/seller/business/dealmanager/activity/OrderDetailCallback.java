package com.brivaza.seller.business.dealmanager.activity;

import com.brivaza.seller.model.dealmanage.OrderDetail;
import com.brivaza.seller.model.dealmanage.OrderGoodsDetail;
import com.brivaza.seller.model.message.Reimburse;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class OrderDetailCallback implements ResponseCallback<OrderDetail> {
    final OrderDetailActicity activity;

    OrderDetailCallback(OrderDetailActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult (ApiResult<OrderDetail> result) {
        // Failure shows the failed state. Only API errors add a toast.
        if (result.hasError()) {
            activity.pageView.showError();
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            // 更新退款消息状态
            Reimburse.updateStatus(activity.infoId, 20);
            // The refund message status update above runs on every success, even when data is
            // null.
            activity.pageView.showContent();
            // 绑定订单详情数据
            OrderDetail orderDetail = result.getData();
            if (orderDetail != null) {
                // Must be assigned before the update and show calls below, which read
                // activity.orderDetail.
                activity.orderDetail = orderDetail;
                // 更新订单页面状态内容
                activity.updateOrderView();
                // 设置订单价格信息
                activity.showOrderInfo();
                // Buttons are updated after the order view, since both depend on the same
                // orderDetail.
                activity.updateOperationButtons();
                // 商品信息
                ArrayList<OrderGoodsDetail> goods = activity.orderDetail.getGoodsList();
                // 设置商品列表
                activity.dealManager.setData(goods);
                // The adapter is set again on each load, so a reload replaces the goods list.
                activity.orderListView.setAdapter(activity.dealManager);
            }
        }
    }
}
