/*
 * Maps a response element to a BankList with the Gson instance held by the ShopManagerApi it was
 * built with.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.shop.BankList;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class BankListParser implements JsonConverter {
    final ShopManagerApi api;

    BankListParser(ShopManagerApi shopManagerApi) {
        this.api = shopManagerApi;
    }

    public BankList parse(JsonElement jsonElement) {
        return this.api.gson.fromJson(jsonElement, BankList.class);
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        // Forwarding keeps a single mapping path, and the JsonConverter contract sees the BankList
        // only as Object.
        return parse(jsonElement);
    }
}
