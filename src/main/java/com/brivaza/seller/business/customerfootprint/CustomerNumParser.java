/*
 * Turns a response JSON element into a CustomerNum with the owning CustomerFootprintApi's Gson;
 * convert forwards to parseCustomerNum, so both calls give the same result.
 */
package com.brivaza.seller.business.customerfootprint;

import com.brivaza.seller.model.customermanager.CustomerNum;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

/**
 * 客户数解析器
 */
class CustomerNumParser implements JsonConverter {

    final CustomerFootprintApi api;

    CustomerNumParser(CustomerFootprintApi api) {
        this.api = api;
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parseCustomerNum(jsonElement);
    }

    public CustomerNum parseCustomerNum(JsonElement ele) {
        return api.gson.fromJson(ele, CustomerNum.class);
    }
}
