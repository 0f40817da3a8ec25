/*
 * Fills IdentityPersonalResultActivity with the fetched personal certificate, or shows the loading
 * view's error state on failure.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.seller.model.shop.certificate.PersonalCertificate;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class PersonalCertificateCallback implements ResponseCallback<PersonalCertificate> {

    final IdentityPersonalResultActivity activity;

    PersonalCertificateCallback(IdentityPersonalResultActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<PersonalCertificate> result) {

        if (result.hasError()) {

            activity.loadingView.showError();

        } else {

            // Status fields are overwritten from the activity's certificateStatus, but a non-empty
            // server description is kept: it is read before copyStatus and written back
            // afterwards. Example: a server desc "x" survives, while a null or empty one leaves
            // whatever copyStatus set.
            activity.certificate = result.getData();
            String desc = activity.certificate.getStatusDesc();
            activity.certificate.copyStatus(activity.certificateStatus);
            if (desc != null && desc.length() > 0) {
                activity.certificate.setStatusDesc(desc);
            }

            activity.showResult();
        }
    }

}
