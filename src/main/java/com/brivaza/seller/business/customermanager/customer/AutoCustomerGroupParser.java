/*
 * Converts the auto-group reply into the string stored under its "result" key. The lookup,
 * including what happens when the key is absent, is left to ApiRequestBase.getString.
 */
package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

/**
 * <p>
 * 自动分组接口参数 *
 * </p>
 * 
 */
class AutoCustomerGroupParser implements JsonConverter<String> {
	final CustomerRequests request;

	AutoCustomerGroupParser(CustomerRequests customerRequests) {
		request = customerRequests;
	}

	@Override
	public String convert(JsonElement element) {
		return ApiRequestBase.getString(element, "result");
	}
}
