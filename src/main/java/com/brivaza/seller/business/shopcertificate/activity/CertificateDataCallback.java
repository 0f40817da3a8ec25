/*
 * Handles the certificate status response for ShopCertificateActivity. It first dismisses the
 * loading dialog, then shows one of three things: a no-network message, an error state with a
 * toast for API errors, or the stored data rendered as certificate entries with the content view
 * shown.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.certificate.CertificateData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 认证数据更新
 */
class CertificateDataCallback implements ResponseCallback<CertificateData> {

    final ShopCertificateActivity activity;

    CertificateDataCallback(ShopCertificateActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<CertificateData> result) {

        activity.loadingDialog.dismiss();
        if (result.hasError()) {
            if (result.isNetworkError()) {
                activity.stateView.showMessage(activity.getString(R.string.no_net_tip), R.drawable.pic_img_nonetwork);
            } else {
                activity.stateView.showError();
                if (result.isApiError()) {
                    activity.showLongToast(result.getErrorMessage());
                    activity.loadingDialog.dismiss();
                }
            }
        } else {
            // stale is set only by a result that did not come from cache; until then
            // ShopCertificateActivity.onClick answers taps with a refreshing toast, so cached data
            // is displayed but cannot be acted on.
            if (!result.isFromCache()) {
                activity.stale = true;
            }

            activity.certificateData = result.getData();
            activity.showCertificates();
            activity.stateView.showContent();
        }
    }

}
