/*
 * Converts a logistics response body into a Logistics model, using the Gson instance held by
 * OrderApi.
 */
package com.brivaza.seller.business.dealmanager.api;

import com.brivaza.seller.model.dealmanage.Logistics;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class LogisticsParser implements JsonConverter {
    final OrderApi api;

    LogisticsParser(OrderApi orderApi) {
        this.api = orderApi;
    }

    public Logistics parseLogistics(JsonElement jsonElement) {
        // The type comes from a TypeToken subclass. Gson decodes the whole element, and nothing is
        // checked beforehand.
        return this.api.gson.fromJson(jsonElement, new LogisticsType(this).getType());
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parseLogistics(jsonElement);
    }
}
