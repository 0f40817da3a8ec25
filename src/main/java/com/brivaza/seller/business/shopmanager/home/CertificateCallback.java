/*
 * Receives the certificate-details response for ShopHomeFragment. When the result reports no
 * error, it stores the returned data, which may be null, in the fragment's certificateDetails
 * field. Error results leave that field unchanged and show nothing.
 */
package com.brivaza.seller.business.shopmanager.home;

import com.brivaza.seller.model.shop.new_certificate.CertifiCateDetails;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Serves after ShopHomeFragment queries certificate info.
 */
class CertificateCallback implements ResponseCallback<CertifiCateDetails> {

    final ShopHomeFragment owner;

    CertificateCallback(ShopHomeFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(ApiResult<CertifiCateDetails> result) {
        CertifiCateDetails data = null;
        if (result.hasError()) {
            if (result.isApiError()) {
            }
        } else if (result != null) {
            data = result.getData();
            owner.certificateDetails = data;
        }
        if (result.isApiError()) {

        }
    }
}
