/*
 * Gson type token for RadarScanCustomer; CustomerCallback creates one for each parse and passes
 * its getType() to fromJson.
 */
package com.brivaza.seller.business.radarscan.api;

import com.brivaza.seller.model.radarscan.RadarScanCustomer;
import com.google.gson.reflect.TypeToken;

/**
 * 筛选客户的类型
 */
class CustomerToken extends TypeToken<RadarScanCustomer>{

    final CustomerCallback callback;

    CustomerToken(CustomerCallback callback) {
        this.callback = callback;
    }
}
