/*
 * Parses the add-customers response into an ArrayList of RadarSuoFenBean. The element is turned
 * back into a JSON string, which Gson then reads with the list type token.
 */
package com.brivaza.seller.business.radarscan.api;

import com.brivaza.seller.model.radarscan.RadarSuoFenBean;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.ArrayList;

/**
 * 添加客户内容的回调
 */
class SuoFenListCallback implements JsonConverter {

    final RadarScanApi api;

    SuoFenListCallback(RadarScanApi api) {
        this.api = api;
    }

    public ArrayList<RadarSuoFenBean> parseSuoFenList(JsonElement jsonElement){
        // The generic token keeps the element type, so Gson builds RadarSuoFenBean entries instead
        // of plain maps.
        return api.gson.fromJson(jsonElement.toString(),new SuoFenListToken(this).getType());
    }

    @Override
    public Object convert(JsonElement element) {
        return parseSuoFenList(element);
    }
}
