/*
 * Deserializes the group-setting reply into a List<Grade> with the owning CustomerRequests' Gson.
 * GroupSettingTypeToken supplies the generic list type that a plain Class cannot express.
 */
package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.List;

/**
 * <p>
 * 获取客户群组设置参数 *
 * </p>
 * 
 */
class GroupSettingParser implements JsonConverter<List<Grade>> {
	final CustomerRequests request;

	GroupSettingParser(CustomerRequests customerRequests) {
		request = customerRequests;
	}

	@Override
	public List<Grade> convert(JsonElement element) {
		return request.gson.fromJson(element,
				new GroupSettingTypeToken(this).getType());
	}
}
