/*
 * Loads certificate details for EntityVerifyBodysActivity when nothing is saved locally, derives
 * the verification way from the image list and hands both to fillDetails.
 */
package com.brivaza.seller.business.shopnewcertificate;

import com.brivaza.seller.model.shop.new_certificate.CertifiCateDetails;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * 获得最后一图片类型
 * 
 * 
 */
class VerifyWayCallback implements ResponseCallback<CertifiCateDetails> {
	final EntityVerifyBodysActivity activity;

	VerifyWayCallback(EntityVerifyBodysActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns the index of the last non-empty path at index 2 or above, or 2 when there is none.
	 * For paths [a, b, "", d] it returns 3, which fillDetails turns into its way-3 label.
	 */
	private int findLastImageIndex(ArrayList<String> imagePaths) {
		int verifyWay = 2;
		for (int i = verifyWay; i < imagePaths.size(); i++) {
			if (imagePaths.get(i) != null && !imagePaths.get(i).isEmpty()) {
				verifyWay = i;
			}
		}
		return verifyWay;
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
			CertifiCateDetails details = result.getData();
			int verifyWay = findLastImageIndex(details.getImage());
			details.setmVerifyWay(verifyWay);
			activity.fillDetails(details);
		}
	}
}
