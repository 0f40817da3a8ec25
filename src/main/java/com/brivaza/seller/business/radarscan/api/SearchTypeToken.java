/*
 * Gson type token for RadarScanType; SearchTypeCallback creates one for each parse and passes it
 * to fromJson.
 */
package com.brivaza.seller.business.radarscan.api;

import com.brivaza.seller.model.radarscan.RadarScanType;
import com.google.gson.reflect.TypeToken;

/**
 * 雷达扫描类型的类型
 */
class SearchTypeToken extends TypeToken<RadarScanType>{

    final SearchTypeCallback callback;

    SearchTypeToken(SearchTypeCallback callback) {
        this.callback = callback;
    }
}
