/*
 * Maps a response element to PersonInfo with the Gson instance of the owning ShopManagerApi, and
 * convert returns that same object to the JsonConverter caller as Object.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.shop.certificate.PersonInfo;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class PersonInfoParser implements JsonConverter {
    final ShopManagerApi api;

    PersonInfoParser(ShopManagerApi shopManagerApi) {
        this.api = shopManagerApi;
    }

    public PersonInfo parse(JsonElement jsonElement) {
        return this.api.gson.fromJson(jsonElement, PersonInfo.class);
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
