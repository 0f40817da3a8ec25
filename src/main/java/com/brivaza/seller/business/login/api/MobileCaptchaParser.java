/*
 * Decodes the checkMobileCaptcha response into a VerifyCode through the creating LoginApi's gson;
 * convert delegates to parseMobileCaptcha, which takes its target type from MobileCaptchaType.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.model.login.VerifyCode;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

class MobileCaptchaParser implements JsonConverter {

    final LoginApi loginApi;

    MobileCaptchaParser(com.brivaza.seller.business.login.api.LoginApi loginApi) {
        this.loginApi = loginApi;
    }

    public VerifyCode parseMobileCaptcha(JsonElement element) {
        // A new MobileCaptchaType is made on each call and resolves to VerifyCode.
        Type type = new com.brivaza.seller.business.login.api.MobileCaptchaType(this).getType();
        return loginApi.gson.fromJson(element, type);
    }

    @Override
    public Object convert(JsonElement cacheObject) {
        return parseMobileCaptcha(cacheObject);
    }
}
