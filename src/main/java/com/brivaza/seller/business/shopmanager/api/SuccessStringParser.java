/*
 * Extracts the "success" member of the response as a String through ApiRequestBase.getString, and
 * convert forwards to parse for the JsonConverter contract.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class SuccessStringParser implements JsonConverter {
    final ShopManagerApi api;

    SuccessStringParser(ShopManagerApi shopManagerApi) {
        this.api = shopManagerApi;
    }

    public String parse(JsonElement jsonElement) {
        return ApiRequestBase.getString(jsonElement, "success");
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
