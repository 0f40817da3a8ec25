/*
 * Delivers fetched certificate details to EntityVerifyDone. On success they are stored in details
 * and shown; on error the message appears as a toast.
 */
package com.brivaza.seller.business.shopnewcertificate;

import com.brivaza.seller.model.shop.new_certificate.CertifiCateDetails;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class VerifyDoneDetailsCallback implements ResponseCallback<CertifiCateDetails> {
	final EntityVerifyDone activity;

	VerifyDoneDetailsCallback(EntityVerifyDone activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<CertifiCateDetails> result) {
		if (result.hasError()) {
			String message = result.getErrorMessage();
			activity.showLongToast(message);
		} else {
			if (result != null) {
				// details must be set first, since showDetails reads it.
				activity.details = result.getData();
				activity.showDetails();
			}
		}
		if (result.isApiError()) {
			String message = result.getErrorMessage();
			activity.showLongToast(message);
		}
	}
}
