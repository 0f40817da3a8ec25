/*
 * Receives the reply to a feedback submission. An API error is shown as a long toast, other errors
 * are silent and leave the form open, and success shows a confirmation and finishes
 * FeedBackActivity.
 */
package com.brivaza.seller.business.setting.activity;

import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class FeedBackSendCallback implements ResponseCallback<Void> {

	final FeedBackSubmitListener submitListener;

	FeedBackSendCallback(FeedBackSubmitListener _listener) {
		submitListener = _listener;
	}

	@Override
	public void onResult(ApiResult<Void> result) {
		if (result.hasError()) {
			if (result.isApiError()) {
				submitListener.activity.showLongToast(result.getErrorMessage());
			}
		} else {
			submitListener.activity
					.showLongToastResource(R.string.setting_feedback_send_success);
			submitListener.activity.finish();
		}
	}
}
