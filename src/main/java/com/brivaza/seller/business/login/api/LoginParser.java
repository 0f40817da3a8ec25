/*
 * Decodes the login response into a User through the owning LoginApi's gson; convert delegates to
 * parseLogin, which takes its target type from LoginType.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.model.login.User;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

class LoginParser implements JsonConverter {

    final LoginApi loginApi;

    LoginParser(com.brivaza.seller.business.login.api.LoginApi loginApi) {
        this.loginApi = loginApi;
    }

    public User parseLogin(JsonElement element) {
        // A new LoginType is made on each call, and its getType() is User.
        Type type = new com.brivaza.seller.business.login.api.LoginType(this).getType();
        return loginApi.gson.fromJson(element, type);
    }

    @Override
    public Object convert(JsonElement cacheObject) {
        return parseLogin(cacheObject);
    }
}
