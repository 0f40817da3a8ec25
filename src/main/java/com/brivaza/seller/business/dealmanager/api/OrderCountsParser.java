/*
 * Converts the per-type order counts response into OrderTypeCounts, using the Gson instance held
 * by OrderApi.
 */
package com.brivaza.seller.business.dealmanager.api;

import com.brivaza.seller.model.dealmanage.OrderTypeCounts;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class OrderCountsParser implements JsonConverter {
    final OrderApi api;

    OrderCountsParser(OrderApi orderApi) {
        this.api = orderApi;
    }

    public OrderTypeCounts parseCounts(JsonElement jsonElement) {
        // The target type comes from a TypeToken subclass, and the whole element is handed to Gson
        // unchanged.
        return this.api.gson.fromJson(jsonElement, new OrderCountsType(this).getType());
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parseCounts(jsonElement);
    }
}
