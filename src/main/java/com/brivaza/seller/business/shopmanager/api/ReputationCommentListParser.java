/*
 * Maps a response element to a ReputationCommentList with the ShopManagerApi's Gson instance, and
 * because the wrapper is read as a plain class, no TypeToken is needed.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.shop.ReputationCommentList;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class ReputationCommentListParser implements JsonConverter {
    final ShopManagerApi api;

    ReputationCommentListParser(ShopManagerApi shopManagerApi) {
        this.api = shopManagerApi;
    }

    public ReputationCommentList parse(JsonElement jsonElement) {
        return this.api.gson.fromJson(jsonElement, ReputationCommentList.class);
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
