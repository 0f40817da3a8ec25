/*
 * Turns a response JSON element into StoreStaByDayModel with the Gson instance of the owning
 * StatisticRequest. convert meets the JsonConverter contract by passing to the typed parse method.
 */
package com.brivaza.seller.business.newstatistics.request;

import com.brivaza.seller.model.statistics.newStatistics.statisticHome.StoreStaByDayModel;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class StoreStaByDayConverter implements JsonConverter {
    final StatisticRequest request;

    StoreStaByDayConverter(StatisticRequest request) {
        this.request = request;
    }

    public StoreStaByDayModel parse(JsonElement jsonElement) {
        return request.gson.fromJson(jsonElement, StoreStaByDayModel.class);
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
