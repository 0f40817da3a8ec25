/*
 * Decodes the qqLogin response into a User through the owning LoginApi's gson; convert delegates
 * to parseQqLogin, which takes its target type from QqLoginType.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.model.login.User;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

class QqLoginParser implements JsonConverter {

    final LoginApi loginApi;

    QqLoginParser(com.brivaza.seller.business.login.api.LoginApi loginApi) {
        this.loginApi = loginApi;
    }

    public User parseQqLogin(JsonElement element) {
        // The type comes from a new QqLoginType on each call and resolves to User.
        Type type = new com.brivaza.seller.business.login.api.QqLoginType(this).getType();
        return loginApi.gson.fromJson(element, type);
    }

    @Override
    public Object convert(JsonElement cacheObject) {
        return parseQqLogin(cacheObject);
    }
}
