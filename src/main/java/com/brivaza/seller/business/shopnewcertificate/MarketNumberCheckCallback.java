/*
 * Handles the server check of a stall number. A network error shows its message, an API error
 * means the number is already used, and success lets EntityStallAdressActivity finish with its
 * result.
 */
package com.brivaza.seller.business.shopnewcertificate;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 
 * 档口号检查回调
 * 
 */
class MarketNumberCheckCallback implements ResponseCallback<Void> {
	final EntityStallAdressActivity activity;
	
	MarketNumberCheckCallback(EntityStallAdressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<Void> result) {
		if (result.isNetworkError()) {// 网络错误
			activity.showLongToast(result.getErrorMessage());
		} else if (result.isApiError()) {
			activity.showLongToast("该档口号已被使用,请更换");
		} else {
			activity.finishWithResult();
		}
	}
}
