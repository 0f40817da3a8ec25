/*
 * Parses the scan type response into RadarScanType, using the api's Gson and a new
 * SearchTypeToken. It writes the raw element to standard output before parsing.
 */
package com.brivaza.seller.business.radarscan.api;

import com.brivaza.seller.model.radarscan.RadarScanType;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

/**
 * 解析雷达扫描类型
 */
class SearchTypeCallback implements JsonConverter {

    final RadarScanApi api;

    SearchTypeCallback(RadarScanApi api) {
        this.api = api;
    }

    public RadarScanType parseType(JsonElement jsonElement){
        System.out.println(jsonElement);
        return api.gson.fromJson(jsonElement,new SearchTypeToken(this).getType());
    }

    @Override
    public Object convert(JsonElement element) {
        return parseType(element);
    }
}
