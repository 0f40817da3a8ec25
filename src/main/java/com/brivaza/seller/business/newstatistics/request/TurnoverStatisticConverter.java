/*
 * Turns a response JSON element into TurnoverStatisticData with the Gson instance held by the
 * StatisticRequest that created it. convert implements JsonConverter by passing to the typed parse
 * method.
 */
package com.brivaza.seller.business.newstatistics.request;

import com.brivaza.seller.model.statistics.newStatistics.statisticHome.TurnoverStatisticData;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class  TurnoverStatisticConverter implements JsonConverter {
    final StatisticRequest request;

    TurnoverStatisticConverter(StatisticRequest request) {
        this.request = request;
    }

    public TurnoverStatisticData parse(JsonElement jsonElement) {
        return request.gson.fromJson(jsonElement, TurnoverStatisticData.class);
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
