/*
 * Maps a response element to StoreData with the Gson instance of the WorkTableApi it was built
 * with, and WorkTableApi.getStoreData attaches it as the converter.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class StoreDataParser implements JsonConverter {
    final WorkTableApi api;

    StoreDataParser(WorkTableApi workTableApi) {
        this.api = workTableApi;
    }

    public StoreData parse(JsonElement jsonElement) {
        return this.api.gson.fromJson(jsonElement, StoreData.class);
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
