/*
 * Maps a JSON array element to an ArrayList of FloorLocation with the ShopManagerApi's Gson
 * instance.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.openshop.FloorLocation;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.ArrayList;

class FloorLocationListParser implements JsonConverter {
    final ShopManagerApi api;

    FloorLocationListParser(ShopManagerApi shopManagerApi) {
        this.api = shopManagerApi;
    }

    public ArrayList<FloorLocation> parse(JsonElement jsonElement) {
        // A fresh FloorLocationListType on each call supplies the full generic type, so Gson
        // builds FloorLocation elements rather than untyped maps, and the raw ArrayList cast
        // restores the declared type.
        return (ArrayList) this.api.gson.fromJson(jsonElement, new FloorLocationListType(this).getType());
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
