/*
 * Turns a category reply into ArrayList<GoodsManagerCategory> using the Gson instance owned by
 * GoodsManagerRequest. convert is the JsonConverter entry installed by the category request.
 */
package com.brivaza.seller.business.goodsmanager;

import com.brivaza.seller.model.goods.GoodsManagerCategory;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.ArrayList;

class CategoryParser implements JsonConverter {
    final GoodsManagerRequest owner;

    CategoryParser(GoodsManagerRequest owner) {
        this.owner = owner;
    }
    public ArrayList<GoodsManagerCategory> parseCategories(JsonElement jsonElement) {
        // getType() yields the full generic list type, so Gson builds GoodsManagerCategory objects
        // rather than plain maps.
        return owner.gson.fromJson(jsonElement, new CategoryListTypeToken(this).getType());
    }
    @Override
    public Object convert(JsonElement jsonElement) {
        return parseCategories(jsonElement);
    }
}
