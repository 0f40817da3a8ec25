/*
 * Converts a JSON reply into the string value of its "result" field, using the shared lookup
 * helper in ApiRequestBase. PayPasswordApi.verifyPassword installs it as the converter for that
 * request.
 */
package com.brivaza.seller.business.shoppwdmanager;

import com.google.gson.JsonElement;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.sellerbuyer.net.JsonConverter;

/**
 * 读取result字段
 * 
 */
class ResultParser implements JsonConverter {

	/**
	 * Kept from the constructor; parsing does not use it.
	 */
	final PayPasswordApi api;

	ResultParser(PayPasswordApi payPasswordApi) {
		this.api = payPasswordApi;
	}

	/**
	 * Delegates the lookup of the "result" key to ApiRequestBase.getString.
	 */
	public String parseResult(JsonElement root) {
		return ApiRequestBase.getString(root, "result");
	}

	/**
	 * The converter entry point; the returned String becomes the data passed to the request's
	 * callback.
	 */
	@Override
	public Object convert(JsonElement jsonElement) {
		return parseResult(jsonElement);
	}
}
