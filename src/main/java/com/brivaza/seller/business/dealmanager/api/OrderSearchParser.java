/*
 * Converts an order-number lookup response into OrderData with OrderApi's Gson. An empty JSON
 * array yields null.
 */
package com.brivaza.seller.business.dealmanager.api;

import com.brivaza.seller.model.dealmanage.OrderData;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class OrderSearchParser implements JsonConverter {
    final OrderApi api;

    OrderSearchParser(OrderApi orderApi) {
        this.api = orderApi;
    }

    public OrderData parseOrderData(JsonElement jsonElement) {
        // size() <= 0 holds only at zero, so an array with even one element is parsed normally,
        // and so is any non-array element.
        if (jsonElement.isJsonArray() && jsonElement.getAsJsonArray().size() <= 0) {
            return null;
        }
        return this.api.gson.fromJson(jsonElement, new OrderSearchType(this).getType());
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parseOrderData(jsonElement);
    }
}
