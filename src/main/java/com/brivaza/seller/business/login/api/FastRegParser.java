/*
 * Decodes the regFastMobile response into a User through the owning LoginApi's gson; convert
 * delegates to parseFastReg, which takes its target type from FastRegType.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.model.login.User;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

class FastRegParser implements JsonConverter {

    final LoginApi loginApi;

    FastRegParser(com.brivaza.seller.business.login.api.LoginApi loginApi) {
        this.loginApi = loginApi;
    }

    public User parseFastReg(JsonElement element) {
        // The type comes from a new FastRegType on each call and resolves to User.
        Type type = new com.brivaza.seller.business.login.api.FastRegType(this).getType();
        return loginApi.gson.fromJson(element, type);
    }

    @Override
    public Object convert(JsonElement cacheObject) {
        return parseFastReg(cacheObject);
    }
}
