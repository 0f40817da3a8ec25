/*
 * Maps a response element to a single StoreData object, through a StoreDataListType token and the
 * ShopManagerApi's Gson instance, then casts the result.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class StoreDataListParser implements JsonConverter {
    final ShopManagerApi api;

    StoreDataListParser(ShopManagerApi shopManagerApi) {
        this.api = shopManagerApi;
    }

    public StoreData parse(JsonElement jsonElement) {
        return (StoreData) this.api.gson.fromJson(jsonElement, new StoreDataListType(this).getType());
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
