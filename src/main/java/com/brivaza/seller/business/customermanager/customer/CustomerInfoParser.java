/*
 * Deserializes the customer-detail reply into a single Customer through the owning
 * CustomerRequests' Gson instance. CustomerInfoTypeToken supplies the target type.
 */
package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

/**
 * <p>
 * 获取客户详细参数 *
 * </p>
 * 
 */
class CustomerInfoParser implements JsonConverter<Customer> {
	/**
	 * Used only to reach the owner's gson.
	 */
	final CustomerRequests request;

	CustomerInfoParser(CustomerRequests customerRequests) {
		request = customerRequests;
	}

	@Override
	public Customer convert(JsonElement element) {
		return request.gson.fromJson(element,
				new CustomerInfoTypeToken(this).getType());
	}
}
