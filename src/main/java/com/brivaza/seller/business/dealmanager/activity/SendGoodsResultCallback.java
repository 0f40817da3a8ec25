/*
 * Closes the ship-goods screen after the server confirms shipment, returning the order number and
 * list position so the caller can refresh that order; failures keep the screen open.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class SendGoodsResultCallback implements ResponseCallback<Void> {
    final SendGoodsActivity activity;

    SendGoodsResultCallback(SendGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult (ApiResult<Void> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            ToastUtil.show(activity, "发货成功");
            // 用于更新订单列表
            Intent data = new Intent();
            // sendGoodOrder and orderPosition are read here, so they must be set on the activity
            // before the reply arrives.
            data.putExtra("order_sn", activity.sendGoodOrder.getOrderSn());
            data.putExtra("order_position", activity.orderPosition);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

}
