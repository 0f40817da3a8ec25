/*
 * Turns a response JSON element into a CustomerFootprint using the Gson owned by the
 * CustomerFootprintApi that created it; convert only forwards to parseFootprint.
 */
package com.brivaza.seller.business.customerfootprint;

import com.brivaza.seller.model.customermanager.CustomerFootprint;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

/**
 * 客户足迹解析器
 */
class CustomerFootprintParser implements JsonConverter {

    final CustomerFootprintApi api;

    CustomerFootprintParser(CustomerFootprintApi api) {
        this.api = api;
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parseFootprint(jsonElement);
    }

    public CustomerFootprint parseFootprint(JsonElement ele) {
        return api.gson.fromJson(ele, CustomerFootprint.class);
    }
}
