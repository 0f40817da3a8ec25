/*
 * String-typed response callback for the user share request, keeping a reference to the request
 * that created it.
 */
package com.brivaza.seller.business.popularize_goods.request;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ShareResponseCallback implements ResponseCallback<String>{
	final UserShareRequest owner;
	ShareResponseCallback(UserShareRequest request) {
		owner=request;
	}
	@Override
	public void onResult(ApiResult<String> result) {

	}

}
