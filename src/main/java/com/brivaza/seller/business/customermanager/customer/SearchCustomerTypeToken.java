/*
 * Gson type token whose getType() yields SearchCustomer, the type SearchCustomerParser passes to
 * fromJson. The field keeps the parser that created it.
 */
package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.model.customermanager.SearchCustomer;
import com.google.gson.reflect.TypeToken;

/**
 * <p>
 * 搜索客户详细参数 *
 * </p>
 * 
 */
class SearchCustomerTypeToken extends TypeToken<SearchCustomer> {
	final SearchCustomerParser parser;

	SearchCustomerTypeToken(SearchCustomerParser searchCustomerParser) {
		parser = searchCustomerParser;
	}
}
