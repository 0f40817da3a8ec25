/*
 * Maps a response element to CardInfo with the ShopManagerApi's Gson instance, unless the element
 * is a JSON array.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.shop.CardInfo;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class CardInfoParser implements JsonConverter {
    final ShopManagerApi api;

    CardInfoParser(ShopManagerApi shopManagerApi) {
        this.api = shopManagerApi;
    }

    public CardInfo parse(JsonElement jsonElement) {
        // An array, even an empty [], yields null instead of a CardInfo, and any other element
        // goes to Gson.
        return jsonElement.isJsonArray() ? null : this.api.gson.fromJson(jsonElement, CardInfo.class);
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
