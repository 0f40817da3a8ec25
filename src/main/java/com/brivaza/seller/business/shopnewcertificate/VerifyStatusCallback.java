/*
 * Routes from EntityVerifyBlankActivty by the certificate's status. The status is stored in key,
 * and each value opens a different screen; errors only show their message.
 */
package com.brivaza.seller.business.shopnewcertificate;

import android.content.Intent;

import com.brivaza.seller.model.shop.new_certificate.CertifiCateDetails;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 
 * 获得认证单的状态回调
 * 
 */
class VerifyStatusCallback implements ResponseCallback<CertifiCateDetails> {
	final EntityVerifyBlankActivty activity;

	VerifyStatusCallback(EntityVerifyBlankActivty activity) {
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
			activity.key = data.getStatus();
			// "0" opens the empty fill form.
			if ("0".equals(activity.key)) {
				Intent fillInfoIntent = new Intent(activity,
						EntityVerifyBodysActivity.class);
				activity.startActivity(fillInfoIntent);
			} else {
				Intent infoIntent = new Intent(activity,
						EntitySumbitResultActivity.class);
				// "1" and "4" open the result screen as passed, "2" the done screen, "3" the
				// result screen as failed with the audit description, and an empty status the fill
				// form. Any other value, null included, opens the result screen with no extras.
				if ("1".equals(activity.key) || "4".equals(activity.key)) {
					infoIntent.putExtra("verify_status", true);
				} else if ("2".equals(activity.key)) {
					infoIntent = new Intent(activity, EntityVerifyDone.class);
				} else if ("3".equals(activity.key)) {
					infoIntent.putExtra("verify_status", false);
					infoIntent.putExtra("verify_reason",
							data.getAuditDescription());
				} else if (activity.key != null && activity.key.isEmpty()) {
					infoIntent = new Intent(activity,
							EntityVerifyBodysActivity.class);
				}
				activity.startActivity(infoIntent);
			}
		}
	}
}
