/*
 * Gson type token whose getType() yields Customer for UserInfoParser's fromJson call. The field
 * keeps the creating parser.
 */
package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.model.customermanager.Customer;
import com.google.gson.reflect.TypeToken;

/**
 * <p>
 * 获取用户信息详细参数 *
 * </p>
 * 
 */
class UserInfoTypeToken extends TypeToken<Customer> {
	final UserInfoParser parser;

	UserInfoTypeToken(UserInfoParser userInfoParser) {
		parser = userInfoParser;
	}
}
