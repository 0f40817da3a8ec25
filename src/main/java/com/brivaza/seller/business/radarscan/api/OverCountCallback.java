/*
 * Parses the over-limit check response into an OverCount, using the api's shared Gson and a new
 * OverCountToken; convert is a thin wrapper that calls parseOverCount.
 */
package com.brivaza.seller.business.radarscan.api;

import com.brivaza.seller.model.radarscan.OverCount;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class OverCountCallback implements JsonConverter {

    final RadarScanApi api;

    OverCountCallback(RadarScanApi api) {
        this.api = api;
    }

    public OverCount parseOverCount(JsonElement jsonElement){
        return api.gson.fromJson(jsonElement,new OverCountToken(this).getType());
    }

    @Override
    public Object convert(JsonElement element) {
        return parseOverCount(element);
    }
}
