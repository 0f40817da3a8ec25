/*
 * Maps a response element to a ReputationSummary with the owning ShopManagerApi's Gson instance,
 * and convert forwards to parse and returns the result as Object.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.shop.ReputationSummary;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class ReputationSummaryParser implements JsonConverter {
    final ShopManagerApi api;

    ReputationSummaryParser(ShopManagerApi shopManagerApi) {
        this.api = shopManagerApi;
    }

    public ReputationSummary parse(JsonElement jsonElement) {
        return this.api.gson.fromJson(jsonElement, ReputationSummary.class);
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
