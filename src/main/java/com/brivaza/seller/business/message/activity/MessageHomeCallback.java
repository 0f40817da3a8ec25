/*
 * Delivers message home data to the activity: a success goes to showHomeData, an API error is
 * toasted and other errors are silent. onRefreshComplete runs in every case, so the
 * pull-to-refresh spinner stops.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.seller.model.message.MessageHomeData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class MessageHomeCallback implements ResponseCallback<MessageHomeData> {

	final MessageActivity activity;
	
	MessageHomeCallback(MessageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResult(ApiResult<MessageHomeData> result) {
		if (result.hasError()) {
			if(result.isApiError()){
				activity.showLongToast(result.getErrorMessage());
			}
		} else {
			activity.showHomeData(result.getData());
		}
		activity.pullRefreshView.onRefreshComplete();
	}

}
