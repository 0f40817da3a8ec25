/*
 * Maps a JSON array element to an ArrayList of HotRegion with the ShopManagerApi's Gson instance.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.shop.HotRegion;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.ArrayList;

class HotRegionListParser implements JsonConverter {
    final ShopManagerApi api;

    HotRegionListParser(ShopManagerApi shopManagerApi) {
        this.api = shopManagerApi;
    }

    public ArrayList<HotRegion> parse(JsonElement jsonElement) {
        // HotRegionListType keeps the element type through erasure so that each entry becomes a
        // HotRegion, and the raw cast matches the declared return type.
        return (ArrayList) this.api.gson.fromJson(jsonElement, new HotRegionListType(this).getType());
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
