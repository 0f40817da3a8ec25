/*
 * Converts the share callback's JSON reply to its raw string form, logging it under a fixed tag
 * first; that string becomes the request's result payload.
 */
package com.brivaza.seller.business.popularize_goods.request;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class ShareJsonCallback implements JsonConverter {
	final UserShareRequest owner;

	 ShareJsonCallback(UserShareRequest request) {
		this.owner=request;
	}

	@Override
	public Object convert(JsonElement json) {
		return parseShareResult(json);
	}

	public String parseShareResult(JsonElement json) {
		LogUtil.log("sharecallback", json.toString());
		return json.toString();
	}
}
