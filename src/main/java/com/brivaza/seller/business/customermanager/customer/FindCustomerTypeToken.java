/*
 * Captures List<Customer> as a Gson type token so that FindCustomerParser can deserialize a
 * generic list. The field keeps the creating parser.
 */
package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.model.customermanager.Customer;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * <p>
 * 查询客户详细参数 *
 * </p>
 */
class FindCustomerTypeToken extends TypeToken<List<Customer>> {
	final FindCustomerParser parser;

	FindCustomerTypeToken(FindCustomerParser findCustomerParser) {
		parser = findCustomerParser;
	}
}
