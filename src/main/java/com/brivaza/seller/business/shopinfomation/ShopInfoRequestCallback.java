package com.brivaza.seller.business.shopinfomation;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ShopInfoRequestCallback implements ResponseCallback<String> {

    final CategorySelectCallback callback;

    ShopInfoRequestCallback(CategorySelectCallback listener) {
        this.callback = listener;
    }

    /**
     * The category dialog is closed first, whatever the outcome. Only API errors are toasted; on
     * success the server's message is shown.
     */
    @Override
    public void onResult(ApiResult<String> result) {
        callback.activity.mainCategoryDialog.dismiss();

        if (result.hasError()) {
            if (result.isApiError()) {
                callback.activity.showLongToast(result.getErrorMessage());
            }
        } else {
            String message = result.getData();
            ToastUtil.show(callback.activity, message);
        }
    }
}
