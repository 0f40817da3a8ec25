/*
 * Turns a response JSON element into a BindingStatus using the Gson of the LoginApi that created
 * it; LoginApi.fetchBindingStatus attaches it as the converter, and convert delegates to
 * parseBindingStatus.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.model.shop.BindingStatus;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

class BindingStatusParser implements JsonConverter {

    final LoginApi loginApi;

    BindingStatusParser(com.brivaza.seller.business.login.api.LoginApi loginApi) {
        this.loginApi = loginApi;
    }

    public BindingStatus parseBindingStatus(JsonElement element) {
        // A fresh BindingStatusType is built on each call, and its getType() resolves to
        // BindingStatus.
        Type type = new com.brivaza.seller.business.login.api.BindingStatusType(this).getType();
        return loginApi.gson.fromJson(element, type);
    }

    @Override
    public Object convert(JsonElement cacheObject) {
        return parseBindingStatus(cacheObject);
    }
}
