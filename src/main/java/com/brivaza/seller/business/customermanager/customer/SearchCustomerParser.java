/*
 * Deserializes the search reply into one SearchCustomer object with the owning CustomerRequests'
 * Gson. SearchCustomerTypeToken supplies the target type for fromJson.
 */
package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.model.customermanager.SearchCustomer;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

/**
 * <p>
 * 搜索客户详细参数 *
 * </p>
 * 
 */
class SearchCustomerParser implements JsonConverter<SearchCustomer> {
	final CustomerRequests request;

	SearchCustomerParser(CustomerRequests customerRequests) {
		request = customerRequests;
	}

	@Override
	public SearchCustomer convert(JsonElement element) {
		return request.gson.fromJson(element,
				new SearchCustomerTypeToken(this).getType());
	}
}
