/*
 * Gson type token whose getType() yields Customer, the target type CustomerInfoParser passes to
 * fromJson. The field keeps the creating parser.
 */
package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.model.customermanager.Customer;
import com.google.gson.reflect.TypeToken;

/**
 * <p>
 * 获取客户详细参数 *
 * </p>
 * 
 */
class CustomerInfoTypeToken extends TypeToken<Customer> {
	final CustomerInfoParser parser;

	CustomerInfoTypeToken(CustomerInfoParser customerInfoParser) {
		parser = customerInfoParser;
	}
}
