/*
 * Converts the reply of the tag-assignment call into the string under its "result" key. The lookup
 * is left to ApiRequestBase.getString, which decides what happens when the key is missing.
 */
package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

/**
 * <p>
 * 给客户打标签接口参数 *
 * </p>
 * 
 */
class BelongTagParser implements JsonConverter<String> {
	final CustomerRequests request;

	BelongTagParser(CustomerRequests customerRequests) {
		request = customerRequests;
	}

	@Override
	public String convert(JsonElement element) {
		return ApiRequestBase.getString(element, "result");
	}
}
