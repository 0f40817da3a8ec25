/*
 * Turns a JSON reply into the string stored under its "result" key, read through
 * ApiRequestBase.getString. ShopManagerApi.modifyNickname attaches it as the converter for the
 * nickname change.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class NicknameResultParser implements JsonConverter {

	final ShopManagerApi shopApi;

	NicknameResultParser(ShopManagerApi shopApi) {
		this.shopApi = shopApi;
	}

	@Override
	public Object convert(JsonElement json) {
		return parseResult(json);
	}

	public String parseResult(JsonElement json) {
		return ApiRequestBase.getString(json, "result");
	}
}
