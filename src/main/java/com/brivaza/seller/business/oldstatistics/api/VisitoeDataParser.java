/*
 * Turns a JSON response into VisitoeData through the owning ShopStatisticsApi's Gson instance.
 * convert delegates to parseVisitoeData.
 */
package com.brivaza.seller.business.oldstatistics.api;

import com.brivaza.seller.model.statistics.VisitoeData;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class VisitoeDataParser  implements JsonConverter {
    final ShopStatisticsApi api;

    VisitoeDataParser(ShopStatisticsApi api) {
        this.api = api;
    }
    @Override
    public Object convert(JsonElement jsonElement) {
        return parseVisitoeData(jsonElement);

    }

    public VisitoeData parseVisitoeData(JsonElement jsonElement) {
        // Serialises the element back to text, then maps it onto VisitoeData.
        return this.api.gson.fromJson(jsonElement.toString(), VisitoeData.class);
    }
}
