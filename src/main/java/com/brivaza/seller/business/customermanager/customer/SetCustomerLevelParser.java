/*
 * Converts the set-customer-level reply into the string under its "result" key.
 * ApiRequestBase.getString does the lookup and decides what a missing key yields.
 */
package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

/**
 * <p>
 * 设置客户等级详细参数 *
 * </p>
 * 
 */
class SetCustomerLevelParser implements JsonConverter<String> {
	final CustomerRequests request;

	SetCustomerLevelParser(CustomerRequests customerRequests) {
		request = customerRequests;
	}

	@Override
	public String convert(JsonElement element) {
		return ApiRequestBase.getString(element, "result");
	}
}
