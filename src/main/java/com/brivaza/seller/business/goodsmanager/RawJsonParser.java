/*
 * Passes a reply on as compact JSON text from JsonElement.toString(). The on/off-shelf request
 * hands this text to its String callback.
 */
package com.brivaza.seller.business.goodsmanager;

import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class RawJsonParser implements JsonConverter {
    final GoodsRequest owner;

    RawJsonParser(GoodsRequest owner) {
        this.owner = owner;
    }
    public String parseRaw(JsonElement jsonElement) {
        return jsonElement.toString();
    }
    @Override
    public Object convert(JsonElement jsonElement) {
        return parseRaw(jsonElement);
    }
}
