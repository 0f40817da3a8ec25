/*
 * Gson type token that makes getType() yield Customer, the target type AddCustomerParser hands to
 * fromJson. The field keeps the parser that created it.
 */
package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.model.customermanager.Customer;
import com.google.gson.reflect.TypeToken;

/**
 * <p>
 * 添加客户详细参数 *
 * </p>
 */
class AddCustomerTypeToken extends TypeToken<Customer> {
	final AddCustomerParser parser;

	AddCustomerTypeToken(AddCustomerParser addCustomerParser) {
		parser = addCustomerParser;
	}
}
