/*
 * Turns a JSON reply into the string stored under its "res" key, read through
 * ApiRequestBase.getString. ShopManagerApi.replyComment attaches it as the converter for a comment
 * reply.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class ReplyCommentResultParser implements JsonConverter {

	final ShopManagerApi shopApi;

	ReplyCommentResultParser(ShopManagerApi shopApi) {
		this.shopApi = shopApi;
	}

	@Override
	public Object convert(JsonElement json) {
		return parseResult(json);
	}

	public String parseResult(JsonElement json) {
		return ApiRequestBase.getString(json, "res");
	}
}
