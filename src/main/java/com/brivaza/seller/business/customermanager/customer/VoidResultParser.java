/*
 * Discards the modify-customer reply. convert ignores the JSON it is given and always returns
 * null, so a ResponseCallback<Void> only ever receives null as its value.
 */
package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

/**
 * <p>
 * 修改客户信息详细参数 *
 * </p>
 * 
 */
class VoidResultParser implements JsonConverter<Void> {
	final CustomerRequests request;

	VoidResultParser(CustomerRequests customerRequests) {
		request = customerRequests;
	}

	@Override
	public Void convert(JsonElement element) {
		return null;
	}
}
