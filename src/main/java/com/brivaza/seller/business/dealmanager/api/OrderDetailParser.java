/*
 * Converts an order detail response into OrderDetail, using the Gson instance held by OrderApi.
 */
package com.brivaza.seller.business.dealmanager.api;

import com.brivaza.seller.model.dealmanage.OrderDetail;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class OrderDetailParser implements JsonConverter {
    final OrderApi api;

    OrderDetailParser(OrderApi orderApi) {
        this.api = orderApi;
    }

    public OrderDetail parseOrderDetail(JsonElement jsonElement) {
        // Unlike the list parsers, this one has no empty-array check, so every element is handed
        // to Gson.
        return this.api.gson.fromJson(jsonElement, new OrderDetailType(this).getType());
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parseOrderDetail(jsonElement);
    }
}
