/*
 * Extracts the string under the "result" key of a response with ApiRequestBase.getString. The
 * value is returned from parseResultMessage and also from the JsonConverter convert hook.
 */
package com.brivaza.seller.business.shoppwdmanager;

import com.google.gson.JsonElement;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.sellerbuyer.net.JsonConverter;

class ResultMessageParser implements JsonConverter {

    final PayPasswordApi service;

    ResultMessageParser(PayPasswordApi service) {
        this.service = service;
    }

    public String parseResultMessage(JsonElement data) {
        return ApiRequestBase.getString(data, "result");
    }

    @Override
    public Object convert(JsonElement data) {
        return parseResultMessage(data);
    }
}
