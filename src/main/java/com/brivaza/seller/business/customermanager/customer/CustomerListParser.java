/*
 * Deserializes the customer-list reply into a List<Customer> through the owning CustomerRequests'
 * Gson. CustomerListTypeToken carries the generic list type, which a plain Class object cannot
 * express.
 */
package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.List;

/**
 * 客户管理查询客户列表详细参数 *
 */
class CustomerListParser implements JsonConverter<List<Customer>> {
	final CustomerRequests request;

	CustomerListParser(CustomerRequests customerRequests) {
		request = customerRequests;
	}

	@Override
	public List<Customer> convert(JsonElement element) {
		return request.gson.fromJson(element,
				new CustomerListTypeToken(this).getType());
	}
}
