/*
 * Turns a response JSON element into PVStatisticData with the Gson instance of the owning
 * StatisticRequest. convert implements JsonConverter by passing to the typed parse method.
 */
package com.brivaza.seller.business.newstatistics.request;

import com.brivaza.seller.model.statistics.newStatistics.PVStatisticData;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class PvStatisticConverter implements JsonConverter {
    final StatisticRequest request;

    PvStatisticConverter(StatisticRequest request) {
        this.request = request;
    }

    public PVStatisticData parse(JsonElement jsonElement) {
        return request.gson.fromJson(jsonElement, PVStatisticData.class);
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
