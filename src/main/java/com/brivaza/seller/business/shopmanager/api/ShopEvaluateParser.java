/*
 * Maps a response element to ShopEvaluateData with the ShopManagerApi's Gson instance, and convert
 * hands that same object to the JsonConverter caller as Object.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.shop.ShopEvaluateData;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class ShopEvaluateParser implements JsonConverter {
    final ShopManagerApi api;

    ShopEvaluateParser(ShopManagerApi shopManagerApi) {
        this.api = shopManagerApi;
    }

    public ShopEvaluateData parse(JsonElement jsonElement) {
        return this.api.gson.fromJson(jsonElement, ShopEvaluateData.class);
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
