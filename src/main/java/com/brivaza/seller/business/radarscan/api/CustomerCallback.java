/*
 * Turns the customer search response into a RadarScanCustomer, using the api's shared Gson and
 * CustomerToken.
 */
package com.brivaza.seller.business.radarscan.api;

import com.brivaza.seller.model.radarscan.RadarScanCustomer;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

/**
 * 解析筛选客户的结果, 空数组时返回空对象
 */
class CustomerCallback implements JsonConverter {

    final RadarScanApi api;

    CustomerCallback(RadarScanApi api) {
        this.api = api;
    }

    public RadarScanCustomer parseCustomer(JsonElement jsonElement){
        // An empty JSON array gives a blank object instead of being parsed, because Gson cannot
        // read an array into this object type.
        if (jsonElement.toString().equals("[]")){
            return new RadarScanCustomer();
        }else {
            return api.gson.fromJson(jsonElement,new CustomerToken(this).getType());
        }
    }

    @Override
    public Object convert(JsonElement element) {
        return parseCustomer(element);
    }
}
