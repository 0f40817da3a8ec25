/*
 * Converts the send-request reply into the string under its "message" key. The other string
 * parsers here read "result" instead, and ApiRequestBase.getString handles the lookup.
 */
package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

/**
 * <p>
 * 发送请求详细参数 *
 * </p>
 * 
 */
class SendRequestParser implements JsonConverter<String> {
	final CustomerRequests request;

	SendRequestParser(CustomerRequests customerRequests) {
		request = customerRequests;
	}

	@Override
	public String convert(JsonElement element) {
		return ApiRequestBase.getString(element, "message");
	}
}
