/*
 * Handles the reply to a buyer payment reminder request: it cancels the owner's dialog if one
 * exists, toasts the server's message only for API errors and stays silent on other failures, and
 * on success toasts a confirmation and tags the owner's button with true.
 */
package com.brivaza.seller.business.dealmanager.operate;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class BuyerRemindCallback implements ResponseCallback<Void> {
	final PayHastenClickListener owner;

	BuyerRemindCallback(PayHastenClickListener listener) {
		owner = listener;
	}

	@Override
	public void onResult(ApiResult<Void> result) {
		if (null != owner.dialog)
			owner.dialog.cancel();

		if (result.hasError()) {
			if (result.isApiError())
				ToastUtil.show(owner.builder.context, result.getErrorMessage());

		} else {
			ToastUtil.show(owner.builder.context, "已经向买家催付了");
			owner.button.setTag(true);
		}
	}
}
