/*
 * Maps a JSON array element to an ArrayList of ShopCategory with the ShopManagerApi's Gson
 * instance.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.shop.ShopCategory;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.ArrayList;

class ShopCategoryListParser implements JsonConverter {
    final ShopManagerApi api;

    ShopCategoryListParser(ShopManagerApi shopManagerApi) {
        this.api = shopManagerApi;
    }

    public ArrayList<ShopCategory> parse(JsonElement jsonElement) {
        // A new ShopCategoryListType on each call gives Gson the generic type so that entries
        // become ShopCategory objects, and the raw cast restores the declared list type.
        return (ArrayList) this.api.gson.fromJson(jsonElement, new ShopCategoryListType(this).getType());
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
