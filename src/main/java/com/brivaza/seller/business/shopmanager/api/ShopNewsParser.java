/*
 * Maps a response element to ShopNews with the ShopManagerApi's Gson instance, taking the type
 * from a ShopNewsType built on each call and casting the result back.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.shop.ShopNews;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class ShopNewsParser implements JsonConverter {
    final ShopManagerApi api;

    ShopNewsParser(ShopManagerApi shopManagerApi) {
        this.api = shopManagerApi;
    }

    public ShopNews parse(JsonElement jsonElement) {
        return (ShopNews) this.api.gson.fromJson(jsonElement, new ShopNewsType(this).getType());
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
