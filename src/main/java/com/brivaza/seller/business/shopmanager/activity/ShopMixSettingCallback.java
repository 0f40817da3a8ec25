/*
 * Handles the reply to submitting the shop mix-batch setting, reaching the screen through the
 * MixNumSubmitListener host's activity.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 店铺混批设置回调
 */
class ShopMixSettingCallback implements ResponseCallback<String> {
    final MixNumSubmitListener host;

    ShopMixSettingCallback(MixNumSubmitListener host) {
        this.host = host;
    }

    @Override
    public void onResult(ApiResult<String> response) {
        if (response.hasError()) {
            if (response.isApiError()) {
                host.activity.showLongToast(response.getErrorMessage());
            }
        } else {
            String data = response.getData();
            host.activity.showLongToast(data);
            // The server message is always toasted, but the screen closes only when the message
            // matches the exact success text.
            if (data.equals("店铺混批设置成功")) {
                host.activity.finish();
            }
        }
        // This is cleared on every outcome, success or error.
        host.activity.requesting = false;
    }
}
