/*
 * Extracts the "result" member of the response as a String through ApiRequestBase.getString, and
 * convert forwards to parse so the JsonConverter caller gets that String.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class ResultStringParser implements JsonConverter {
    final ShopManagerApi api;

    ResultStringParser(ShopManagerApi shopManagerApi) {
        this.api = shopManagerApi;
    }

    public String parse(JsonElement jsonElement) {
        return ApiRequestBase.getString(jsonElement, "result");
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
