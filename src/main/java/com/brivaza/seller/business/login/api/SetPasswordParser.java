/*
 * Decodes the setPassword response into a VerifyCode through the creating LoginApi's gson; convert
 * delegates to parseSetPassword, which takes its target type from SetPasswordType.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.model.login.VerifyCode;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

class SetPasswordParser implements JsonConverter {

    final LoginApi loginApi;

    SetPasswordParser(com.brivaza.seller.business.login.api.LoginApi loginApi) {
        this.loginApi = loginApi;
    }

    public VerifyCode parseSetPassword(JsonElement element) {
        // A new SetPasswordType is made on each call, and its getType() is VerifyCode.
        Type type = new com.brivaza.seller.business.login.api.SetPasswordType(this).getType();
        return loginApi.gson.fromJson(element, type);
    }

    @Override
    public Object convert(JsonElement cacheObject) {
        return parseSetPassword(cacheObject);
    }
}
