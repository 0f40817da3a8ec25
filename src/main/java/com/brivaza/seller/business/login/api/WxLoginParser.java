/*
 * Decodes the wxLogin response into a User through the owning LoginApi's gson; convert delegates
 * to parseWxLogin, which takes its target type from WxLoginType.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.model.login.User;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

class WxLoginParser implements JsonConverter {

    final LoginApi loginApi;

    WxLoginParser(com.brivaza.seller.business.login.api.LoginApi loginApi) {
        this.loginApi = loginApi;
    }

    public User parseWxLogin(JsonElement element) {
        // The type comes from a new WxLoginType on each call and resolves to User.
        Type type = new com.brivaza.seller.business.login.api.WxLoginType(this).getType();
        return loginApi.gson.fromJson(element, type);
    }

    @Override
    public Object convert(JsonElement cacheObject) {
        return parseWxLogin(cacheObject);
    }
}
