/*
 * Turns a JSON element into a list of Region with the Gson held by ShopManagerApi.
 * RegionListTypeToken supplies the generic list type, and convert delegates to parse.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.template.Region;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.ArrayList;

class RegionListParser implements JsonConverter {
    final ShopManagerApi client;

    RegionListParser(ShopManagerApi client) {
        this.client = client;
    }

    public ArrayList<Region> parse(JsonElement es) {
        return client.gson.fromJson(es, new RegionListTypeToken(this).getType());
    }

    @Override
    public Object convert(JsonElement es) {
        return parse(es);
    }
}
