/*
 * Converts a response JSON element into the string stored under its "existed" key, using
 * ApiRequestBase.getString. The value is returned from parseExisted and also from the
 * JsonConverter convert hook.
 */
package com.brivaza.seller.business.shoppwdmanager;

import com.google.gson.JsonElement;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.sellerbuyer.net.JsonConverter;

class ExistedResultParser implements JsonConverter {

    final PayPasswordApi service;

    ExistedResultParser(PayPasswordApi service) {
        this.service = service;
    }

    public String parseExisted(JsonElement data) {
        return ApiRequestBase.getString(data, "existed");
    }
    @Override
    public Object convert(JsonElement data) {
        return parseExisted(data);
    }
}
