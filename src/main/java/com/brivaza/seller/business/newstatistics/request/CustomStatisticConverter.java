/*
 * Turns a response JSON element into CustomStatisticData with the Gson instance of the
 * StatisticRequest that created it. convert is the JsonConverter entry point and passes to the
 * typed parse.
 */
package com.brivaza.seller.business.newstatistics.request;

import com.brivaza.seller.model.statistics.newStatistics.CustomStatisticData;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class CustomStatisticConverter implements JsonConverter {
    final StatisticRequest request;

    CustomStatisticConverter(StatisticRequest request) {
        this.request = request;
    }

    public CustomStatisticData parse(JsonElement jsonElement) {
        return request.gson.fromJson(jsonElement, CustomStatisticData.class);
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
