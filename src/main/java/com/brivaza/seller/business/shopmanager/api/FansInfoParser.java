/*
 * Maps a response element to FansInfo using the Gson instance of the owning ShopManagerApi, and
 * convert hands the same object back to the JsonConverter caller as Object.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.shop.Fans.FansInfo;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class FansInfoParser implements JsonConverter {
    final ShopManagerApi api;

    FansInfoParser(ShopManagerApi shopManagerApi) {
        this.api = shopManagerApi;
    }

    public FansInfo parse(JsonElement jsonElement) {
        return this.api.gson.fromJson(jsonElement, FansInfo.class);
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
