/*
 * Turns a JSON element into a list of TransportData with the Gson held by ShopManagerApi.
 * TransportListTypeToken supplies the generic list type, and convert delegates to parse.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.template.TransportData;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.ArrayList;

class TransportListParser implements JsonConverter {
    final ShopManagerApi client;

    TransportListParser(ShopManagerApi client) {
        this.client = client;
    }

    public ArrayList<TransportData> parse(JsonElement es) {
        return client.gson.fromJson(es, new TransportListTypeToken(this).getType());
    }

    @Override
    public Object convert(JsonElement es) {
        return parse(es);
    }
}
