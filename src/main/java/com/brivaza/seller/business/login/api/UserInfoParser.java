/*
 * Decodes the user-details response into UserInfo with the gson of the ImUserApi that created it,
 * the instance built in its constructor; convert delegates to parseUserInfo.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.model.easebean.UserInfo;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

class UserInfoParser implements JsonConverter {

    final ImUserApi imApi;

    UserInfoParser(com.brivaza.seller.business.login.api.ImUserApi imApi) {
        this.imApi = imApi;
    }

    public UserInfo parseUserInfo(JsonElement element) {
        // A new UserInfoType is made on each call, and its getType() is UserInfo.
        Type type = new com.brivaza.seller.business.login.api.UserInfoType(this).getType();
        return imApi.gson.fromJson(element, type);
    }

    @Override
    public Object convert(JsonElement cacheObject) {
        return parseUserInfo(cacheObject);
    }
}
