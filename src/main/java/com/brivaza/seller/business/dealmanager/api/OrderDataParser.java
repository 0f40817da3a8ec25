/*
 * Reads an order list response into OrderData with OrderApi's Gson, but maps an empty JSON array
 * to null.
 */
package com.brivaza.seller.business.dealmanager.api;

import com.brivaza.seller.model.dealmanage.OrderData;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class OrderDataParser implements JsonConverter {
    final OrderApi api;

    OrderDataParser(OrderApi orderApi) {
        this.api = orderApi;
    }

    public OrderData parseOrderData(JsonElement jsonElement) {
        // Only an empty array short-circuits. A non-empty array or an object still goes to Gson.
        // OrderListCallback treats a null result as no more orders.
        if (jsonElement.isJsonArray() && jsonElement.getAsJsonArray().size() <= 0) {
            return null;
        }
        return this.api.gson.fromJson(jsonElement, new OrderDataType(this).getType());
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parseOrderData(jsonElement);
    }
}
