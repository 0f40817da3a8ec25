/*
 * Decodes the createCaptcha response into a VerifyCode through the owning LoginApi's gson; convert
 * delegates to parseCaptcha, which takes its target type from CaptchaType.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.model.login.VerifyCode;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

class CaptchaParser implements JsonConverter {

    final LoginApi loginApi;

    CaptchaParser(com.brivaza.seller.business.login.api.LoginApi loginApi) {
        this.loginApi = loginApi;
    }

    public VerifyCode parseCaptcha(JsonElement element) {
        // The type comes from a new CaptchaType on each call and resolves to VerifyCode.
        Type type = new com.brivaza.seller.business.login.api.CaptchaType(this).getType();
        return loginApi.gson.fromJson(element, type);
    }

    @Override
    public Object convert(JsonElement cacheObject) {
        return parseCaptcha(cacheObject);
    }
}
