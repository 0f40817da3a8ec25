/*
 * Extracts the string under the "success" key of a response with ApiRequestBase.getString. The
 * value is returned from parseSuccess and also from the JsonConverter convert hook.
 */
package com.brivaza.seller.business.shoppwdmanager;

import com.google.gson.JsonElement;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.sellerbuyer.net.JsonConverter;

class SuccessResultParser implements JsonConverter {

    final PayPasswordApi service;

    SuccessResultParser(PayPasswordApi service) {
        this.service = service;
    }

    public String parseSuccess(JsonElement data) {
        return ApiRequestBase.getString(data, "success");
    }

    @Override
    public Object convert(JsonElement data) {
        return parseSuccess(data);
    }
}
