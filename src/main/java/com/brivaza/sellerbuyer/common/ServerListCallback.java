/*
 * Handles the server-list response by cancelling all requests of the UpdatePathRequest; the URLs
 * themselves are merged into mUrls by UpdatePathParser.
 */
package com.brivaza.sellerbuyer.common;

import java.util.ArrayList;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ServerListCallback implements ResponseCallback<ArrayList<String>> {

	ServerListCallback(ChatSocketManager owner) {
		this.owner = owner;
	}

	final ChatSocketManager owner;

	@Override
	public void onResult(ApiResult<ArrayList<String>> result) {
		owner.mUpdatePathRequest.cancelAll();
	}

}
