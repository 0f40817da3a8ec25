/*
 * Passes certificate details fetched for the stall address screen to its fillDetails. An API or
 * network error shows its message instead, and an error of neither kind shows nothing.
 */
package com.brivaza.seller.business.shopnewcertificate;

import com.brivaza.seller.model.shop.new_certificate.CertifiCateDetails;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 
 * 档口地址工作返回
 * 
 */
class StallAddressDetailsCallback implements
		ResponseCallback<CertifiCateDetails> {
	final EntityStallAdressActivity activity;
	
	StallAddressDetailsCallback(EntityStallAdressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<CertifiCateDetails> result) {
		if (result.hasError()) {
			if (result.isApiError()) {
				activity.showLongToast(result.getErrorMessage());
			}
			if (result.isNetworkError()) {
				activity.showLongToast(result.getErrorMessage());
			}
		} else {
			CertifiCateDetails data = result.getData();
			activity.fillDetails(data);
		}
	}
}
