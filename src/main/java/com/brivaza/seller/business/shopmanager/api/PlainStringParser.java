/*
 * Turns the whole response element into a String through ApiRequestBase.getString, passing no
 * member name, unlike ResStringParser, which asks for "res".
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class PlainStringParser implements JsonConverter {
    final ShopManagerApi api;

    PlainStringParser(ShopManagerApi shopManagerApi) {
        this.api = shopManagerApi;
    }

    public String parse(JsonElement jsonElement) {
        return ApiRequestBase.getString(jsonElement);
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
