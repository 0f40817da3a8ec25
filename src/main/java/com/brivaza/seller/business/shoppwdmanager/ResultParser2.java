/*
 * Extracts the string under the "result" key of a response with ApiRequestBase.getString. The
 * value is returned from parseResult and also from the JsonConverter convert hook.
 */
package com.brivaza.seller.business.shoppwdmanager;

import com.google.gson.JsonElement;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.sellerbuyer.net.JsonConverter;

class ResultParser2 implements JsonConverter {


    final PayPasswordApi service;

    ResultParser2(PayPasswordApi service) {
        this.service = service;
    }

    public String parseResult(JsonElement data) {
        return ApiRequestBase.getString(data, "result");
    }

    @Override
    public Object convert(JsonElement data) {
        return parseResult(data);
    }
}
