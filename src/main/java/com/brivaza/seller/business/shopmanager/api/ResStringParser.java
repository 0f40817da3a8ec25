/*
 * Extracts the "res" member of the response as a String through ApiRequestBase.getString, and
 * convert forwards to parse for the JsonConverter contract.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class ResStringParser implements JsonConverter {
    final ShopManagerApi api;

    ResStringParser(ShopManagerApi shopManagerApi) {
        this.api = shopManagerApi;
    }

    public String parse(JsonElement jsonElement) {
        return ApiRequestBase.getString(jsonElement, "res");
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
