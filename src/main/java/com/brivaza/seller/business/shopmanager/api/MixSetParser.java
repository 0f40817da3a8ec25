/*
 * Maps a JSON element to a MixSet with the Gson held by ShopManagerApi. convert meets the
 * JsonConverter contract by returning parse's result.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.goods.MixSet;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class MixSetParser implements JsonConverter {
    final ShopManagerApi client;

    MixSetParser(ShopManagerApi client) {
        this.client = client;
    }

    public MixSet parse(JsonElement e) {
        return client.gson.fromJson(e, MixSet.class);
    }

    @Override
    public Object convert(JsonElement es) {
        return parse(es);
    }
}
