/*
 * Turns a JSON element into PromotionData with the service's shared Gson, then calls setCount on
 * it before returning; convert forwards to parsePromotionData for the JsonConverter interface.
 */
package com.brivaza.seller.business.spreadshop;

import com.brivaza.seller.model.statistics.PromotionData;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class PromotionDataParser implements JsonConverter
{
    final SpreadShopService service;

    PromotionDataParser(SpreadShopService service)
    {
        this.service = service;
    }

    public PromotionData parsePromotionData(JsonElement source)
    {
        PromotionData promotionData = service.gson.fromJson(source, PromotionData.class);
        // Gson returns null for a JSON null element, so setCount runs only on a real object and
        // null passes through to the callback.
        if (promotionData != null)
        {
            promotionData.setCount();
        }
        return promotionData;
    }

    @Override
    public Object convert(JsonElement source)
    {
        return parsePromotionData(source);
    }
}
