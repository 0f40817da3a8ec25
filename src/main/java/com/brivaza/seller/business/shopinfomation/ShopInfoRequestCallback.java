package com.brivaza.seller.business.shopinfomation;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ShopInfoRequestCallback implements ResponseCallback<String> {

    final ShopInfoActivity activity;

    ShopInfoRequestCallback(ShopInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * The loading dialog of the save (main category or business model) is closed first, whatever
     * the outcome. Only API errors are toasted; on success the server's message is shown.
     */
    @Override
    public void onResult(ApiResult<String> result) {
        activity.loadingDialog.dismiss();

        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            String message = result.getData();
            ToastUtil.show(activity, message);
        }
    }
}
