/*
 * Maps a JSON element to a MobileBinding with the Gson held by ShopManagerApi. A plain class type
 * is enough because no generics are involved, and convert returns parse's result.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.shop.MobileBinding;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class MobileBindingParser implements JsonConverter {
    final ShopManagerApi client;

    MobileBindingParser(ShopManagerApi client) {
        this.client = client;
    }

    public MobileBinding parse(JsonElement es) {
        return client.gson.fromJson(es, MobileBinding.class);
    }

    @Override
    public Object convert(JsonElement es) {
        return parse(es);
    }
}
