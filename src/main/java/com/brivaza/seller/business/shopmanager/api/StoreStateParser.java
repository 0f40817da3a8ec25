/*
 * Maps a response element to StoreState with the Gson instance of the owning ShopManagerApi, and
 * convert forwards to parse and returns that object as Object.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.shop.new_certificate.StoreState;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class StoreStateParser implements JsonConverter {
    final ShopManagerApi api;

    StoreStateParser(ShopManagerApi shopManagerApi) {
        this.api = shopManagerApi;
    }

    public StoreState parse(JsonElement jsonElement) {
        return this.api.gson.fromJson(jsonElement, StoreState.class);
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
