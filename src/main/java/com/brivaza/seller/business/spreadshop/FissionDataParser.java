/*
 * Converts a JSON response element into a single FissionData with the service's shared Gson;
 * convert, called through JsonConverter, simply forwards to parseFissionData.
 */
package com.brivaza.seller.business.spreadshop;

import com.brivaza.seller.model.statistics.FissionData;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class FissionDataParser implements JsonConverter
{
    final SpreadShopService service;

    FissionDataParser(SpreadShopService service)
    {
        this.service = service;
    }

    public FissionData parseFissionData(JsonElement source)
    {
        // A plain class literal is enough here because the target type is not generic.
        return service.gson.fromJson(source, FissionData.class);
    }

    @Override
    public Object convert(JsonElement source)
    {
        return parseFissionData(source);
    }
}
