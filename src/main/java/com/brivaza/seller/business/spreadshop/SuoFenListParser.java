/*
 * Converts a JSON response element into a list of SuoFenBean with the service's shared Gson;
 * convert, the JsonConverter entry point, just forwards to parseSuoFenBeans.
 */
package com.brivaza.seller.business.spreadshop;

import com.brivaza.seller.model.lockfans.SuoFenBean;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.ArrayList;

class SuoFenListParser implements JsonConverter
{
    final SpreadShopService service;

    SuoFenListParser(SpreadShopService service)
    {
        this.service = service;
    }

    public ArrayList<SuoFenBean> parseSuoFenBeans(JsonElement source)
    {
        // SuoFenListTypeToken carries the generic list type that a class literal cannot express.
        return service.gson.fromJson(source, new SuoFenListTypeToken(this).getType());
    }

    @Override
    public Object convert(JsonElement source)
    {
        return parseSuoFenBeans(source);
    }
}
