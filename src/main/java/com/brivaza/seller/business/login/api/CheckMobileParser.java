/*
 * Decodes the checkMobileNum response into a CheckMoblieNum through the creating LoginApi's gson;
 * convert delegates to parseCheckMobileNum, which takes its target type from CheckMobileType.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.model.login.CheckMoblieNum;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

class CheckMobileParser implements JsonConverter {

    final LoginApi loginApi;

    CheckMobileParser(com.brivaza.seller.business.login.api.LoginApi loginApi) {
        this.loginApi = loginApi;
    }

    public CheckMoblieNum parseCheckMobileNum(JsonElement element) {
        // A new CheckMobileType is made on each call, and its getType() is CheckMoblieNum.
        Type type = new com.brivaza.seller.business.login.api.CheckMobileType(this).getType();
        return loginApi.gson.fromJson(element, type);
    }

    @Override
    public Object convert(JsonElement cacheObject) {
        return parseCheckMobileNum(cacheObject);
    }
}
