/*
 * Handles the response to a mix-batch setting change on GoodsMixNumActivity, keeping the checkbox
 * and mixEnabled in step with the server.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.util.Log;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 加载店铺混批信息
 */
class GoodsMixNumCallback implements ResponseCallback<String> {
    final GoodsMixNumActivity activity;

    GoodsMixNumCallback(GoodsMixNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<String> response) {
        // This is cleared first, whatever the outcome.
        activity.requesting = false;
        if (response.hasError()) {
            if (response.isApiError()) {
                activity.showLongToast(response.getErrorMessage());
            }
            // On any error, the checkbox goes back to mixEnabled, the last state the server
            // confirmed.
            activity.mixCheckBox.setChecked(activity.mixEnabled);
        } else {
            int num = Integer.parseInt(response.getData());
            Log.d("goodssetmixnum", "num=:" + num);
            // The data must parse as an int. 0 turns mixing off and hides the input; 1 turns it on
            // and loads the count; any other number changes nothing.
            if (num == 0) {
                activity.showLongToast("混批设置：" + "关闭");
                activity.mixEnabled = false;
                activity.hideInput();
            } else if (num == 1) {
                activity.showLongToast("混批设置：" + "开启");
                activity.mixEnabled = true;
                activity.loadMixNum();
            }
        }
    }
}
