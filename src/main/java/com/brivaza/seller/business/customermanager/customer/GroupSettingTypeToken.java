/*
 * Captures List<Grade> as a Gson type token so that GroupSettingParser can deserialize a generic
 * list. The field keeps the parser that created it.
 */
package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.model.customermanager.Grade;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * <p>
 * 获取客户群组设置参数 *
 * </p>
 * 
 */
class GroupSettingTypeToken extends TypeToken<List<Grade>> {
	final GroupSettingParser parser;

	GroupSettingTypeToken(GroupSettingParser groupSettingParser) {
		parser = groupSettingParser;
	}
}
