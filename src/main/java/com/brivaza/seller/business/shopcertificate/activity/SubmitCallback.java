/*
 * Handles the revoke response for ShopCertificateSubmitActivity. The loading dialog is dismissed
 * and an API error is toasted. On success, a confirmation toast is shown, ShopCertificateActivity
 * is told to reload on its next resume, and this page finishes.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class SubmitCallback implements ResponseCallback<Void> {

    final ShopCertificateSubmitActivity activity;

    SubmitCallback(ShopCertificateSubmitActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Void> result) {

        activity.loadingDialog.dismiss();

        if (result.hasError()) {

            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {

            // 处理操作成功
            activity.showLongToast(activity.certificate.getName(activity) + "已成功撤销。");
            // success, need to refresh former pages.
            ShopCertificateActivity.requestRefresh();
            activity.finish();
        }
    }

}
