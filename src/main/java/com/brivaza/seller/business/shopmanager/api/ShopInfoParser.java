/*
 * Maps a response element to ShopInfo with the Gson instance of the owning ShopManagerApi, and
 * convert forwards to parse and returns the result as Object.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.shop.ShopInfo;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class ShopInfoParser implements JsonConverter {
    final ShopManagerApi api;

    ShopInfoParser(ShopManagerApi shopManagerApi) {
        this.api = shopManagerApi;
    }

    public ShopInfo parse(JsonElement jsonElement) {
        return this.api.gson.fromJson(jsonElement, ShopInfo.class);
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
