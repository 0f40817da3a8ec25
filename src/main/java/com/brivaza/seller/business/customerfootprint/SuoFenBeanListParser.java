/*
 * Parses a response into an ArrayList of SuoFenBean with the owning api's Gson; convert forwards
 * to parseSuoFenBeans.
 */
package com.brivaza.seller.business.customerfootprint;

import com.brivaza.seller.model.lockfans.SuoFenBean;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.ArrayList;

/**
 * 锁粉返回解析器
 */
class SuoFenBeanListParser implements JsonConverter {
    final CustomerFootprintApi api;

    SuoFenBeanListParser(CustomerFootprintApi api) {
        this.api = api;
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parseSuoFenBeans(jsonElement);
    }
    
    public ArrayList<SuoFenBean> parseSuoFenBeans(JsonElement ele) {
        // The TypeToken subclass supplies ArrayList<SuoFenBean> with its element type, which
        // ArrayList.class alone would lose to erasure, so Gson builds SuoFenBean elements.
        return api.gson.fromJson(ele, new SuoFenBeanListTypeToken(SuoFenBeanListParser.this).getType());
    }
}
