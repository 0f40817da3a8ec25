/*
 * Captures the generic type ArrayList<RadarSuoFenBean>, which a class literal cannot express, so
 * Gson can build typed list entries.
 */
package com.brivaza.seller.business.radarscan.api;

import com.brivaza.seller.model.radarscan.RadarSuoFenBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 添加客户的类型
 */
class SuoFenListToken extends TypeToken<ArrayList<RadarSuoFenBean>>{

    final SuoFenListCallback callback;

    SuoFenListToken(SuoFenListCallback callback) {
        this.callback = callback;
    }
}
