/*
 * Closes the price-change screen once the server accepts the new price, handing back the order
 * number and list position so the calling list can refresh that order.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 修改订单价格回调类
 *
 */
class ModifyPriceResultCallback implements ResponseCallback<Void> {
    final ModifyPriceActivity activity;

    ModifyPriceResultCallback(ModifyPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        // On failure the screen stays open so the seller can retry; only API errors show a
        // message.
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            ToastUtil.show(activity, "修改成功");
            Intent intent = new Intent();
            // 用于更新订单列表
            intent.putExtra("order_sn", activity.order.getOrderSn());
            intent.putExtra("order_position", activity.position);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
