/*
 * Maps a JSON array element to an ArrayList of RegionTemplate with the ShopManagerApi's Gson
 * instance.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.template.RegionTemplate;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.ArrayList;

class RegionTemplateListParser implements JsonConverter {
    final ShopManagerApi api;

    RegionTemplateListParser(ShopManagerApi shopManagerApi) {
        this.api = shopManagerApi;
    }

    public ArrayList<RegionTemplate> parse(JsonElement jsonElement) {
        // A fresh RegionTemplateListType on each call gives Gson the element type so that entries
        // become RegionTemplate objects, and the raw cast restores the declared list type.
        return (ArrayList) this.api.gson.fromJson(jsonElement, new RegionTemplateListType(this).getType());
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
