/*
 * Turns a JSON response into ShopStatistics through the owning API's Gson instance. convert
 * delegates to parseStatistics.
 */
package com.brivaza.seller.business.oldstatistics.api;

import com.brivaza.seller.model.statistics.ShopStatistics;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class ShopStatisticsParser implements JsonConverter
{
    final ShopStatisticsApi api;


    ShopStatisticsParser(ShopStatisticsApi api)
    {
        this.api = api;
    }


    @Override
    public Object convert(JsonElement jsonElement)
    {
        return parseStatistics(jsonElement);
    }

    public ShopStatistics parseStatistics(JsonElement jsonElement)
    {
        // Serialises the element back to a string, then maps it onto ShopStatistics.
        return this.api.gson.fromJson(jsonElement.toString(), ShopStatistics.class);
    }
}
