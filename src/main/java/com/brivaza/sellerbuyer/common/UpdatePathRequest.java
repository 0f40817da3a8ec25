/*
 * Builds the request that fetches extra chat server URLs from the base host; the parser and
 * callback it is given write the results back into the owning ChatSocketManager.
 */
package com.brivaza.sellerbuyer.common;

import android.content.Context;

import java.util.ArrayList;

import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.net.BaseApiClient;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.net.UrlBuilder;

class UpdatePathRequest extends BaseApiClient {

	protected UpdatePathRequest(ChatSocketManager owner,
			Context context) {
		super(context);
		this.owner = owner;
	}

	final ChatSocketManager owner;

	/**
	 * 获取请求地址
	 *
	 * @return 请求地址
     */
	private String getRequestQueue() {
		// The path is appended to the same base URL that initServerUrls puts first in mUrls.
		return UrlBuilder.getBaseUrl(getContext())
				+ "/index.php?m=api&c=preferences&a=version_detection";
	}

	/**
	 * 请求列表
	 *
	 * @param callback 请求回调
	 * @return 本次请求对象
     */
	public ApiRequest<?> requestUpdateList(
			ResponseCallback<ArrayList<String>> callback) {
		// The method code 1 and the "type" value "3" are passed as they stand. The converter is
		// attached after the request is built, and the result of setConverter is what the caller
		// gets back.
		ApiRequest<?> request = newRequest(1, getRequestQueue(),
				callback);
		request.addParam("type", "3");
		return request.setConverter(new UpdatePathParser(this));
	}

}
