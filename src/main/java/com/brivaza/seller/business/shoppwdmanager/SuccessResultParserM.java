/*
 * Extracts the string under the "success" key of a response with ApiRequestBase.getString. The
 * value is returned from parseSuccessM and also from the JsonConverter convert hook.
 */
package com.brivaza.seller.business.shoppwdmanager;

import com.google.gson.JsonElement;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.sellerbuyer.net.JsonConverter;

class SuccessResultParserM implements JsonConverter {

    final PayPasswordApi service;

    SuccessResultParserM(PayPasswordApi service) {
        this.service = service;
    }

    public String parseSuccessM(JsonElement data) {
        return ApiRequestBase.getString(data, "success");
    }

    @Override
    public Object convert(JsonElement data) {
        return parseSuccessM(data);
    }
}
