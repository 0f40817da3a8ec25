/*
 * Decodes the findPassword response into a FindPasswordInfo through the creating LoginApi's gson;
 * convert delegates to parseFindPassword, which takes its target type from FindPasswordType.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.model.login.FindPasswordInfo;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

class FindPasswordParser implements JsonConverter {

    final LoginApi loginApi;

    FindPasswordParser(com.brivaza.seller.business.login.api.LoginApi loginApi) {
        this.loginApi = loginApi;
    }

    public FindPasswordInfo parseFindPassword(JsonElement element) {
        // A new FindPasswordType is made on each call, and its getType() is FindPasswordInfo.
        Type type = new com.brivaza.seller.business.login.api.FindPasswordType(this).getType();
        return loginApi.gson.fromJson(element, type);
    }

    @Override
    public Object convert(JsonElement cacheObject) {
        return parseFindPassword(cacheObject);
    }
}
