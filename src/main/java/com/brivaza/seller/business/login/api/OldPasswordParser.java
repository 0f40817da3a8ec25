/*
 * Turns the checkOldPassword response into a String by passing the element and the key "result" to
 * ApiRequestBase.getString, with no Gson type involved; convert delegates to parseOldPassword.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class OldPasswordParser implements JsonConverter {

    final LoginApi loginApi;

    OldPasswordParser(com.brivaza.seller.business.login.api.LoginApi loginApi) {
        this.loginApi = loginApi;
    }

    public String parseOldPassword(JsonElement element) {
        return ApiRequestBase.getString(element, "result");
    }

    @Override
    public Object convert(JsonElement cacheObject) {
        return parseOldPassword(cacheObject);
    }
}
