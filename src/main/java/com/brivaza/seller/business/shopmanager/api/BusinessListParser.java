/*
 * Turns a JSON element into a list of BusinessModel with the Gson held by ShopManagerApi. convert
 * is the JsonConverter entry and delegates to parse, whose TypeToken supplies the element type.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.shop.BusinessModel;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.ArrayList;

class BusinessListParser implements JsonConverter {
    final ShopManagerApi client;

    BusinessListParser(ShopManagerApi client) {
        this.client = client;
    }

    public ArrayList<BusinessModel> parse(JsonElement es) {
        return client.gson.fromJson(es, new BusinessListTypeToken(this).getType());
    }

    @Override
    public Object convert(JsonElement es) {
        return parse(es);
    }
}
