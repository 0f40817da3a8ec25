/*
 * Maps a JSON array element to an ArrayList of MarketLocation with the ShopManagerApi's Gson
 * instance.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.openshop.MarketLocation;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.ArrayList;

class MarketLocationListParser implements JsonConverter {
    final ShopManagerApi api;

    MarketLocationListParser(ShopManagerApi shopManagerApi) {
        this.api = shopManagerApi;
    }

    public ArrayList<MarketLocation> parse(JsonElement jsonElement) {
        // A new MarketLocationListType on each call hands Gson the generic type so that entries
        // become MarketLocation objects, and the raw cast restores the declared list type.
        return (ArrayList) this.api.gson.fromJson(jsonElement, new MarketLocationListType(this).getType());
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
