/*
 * Turns a JSON element into an AccessToken using the Gson instance of the owning AccessManager;
 * convert, the JsonConverter entry point, simply forwards to parseToken.
 */
package com.brivaza.seller.entry.token;

import com.brivaza.seller.model.token.AccessToken;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

/**
 * 对 access_token 进行解析
 */
class AccessTokenParser implements JsonConverter {

    final AccessManager manager;

    AccessTokenParser(AccessManager manager) {
        this.manager = manager;
    }

    public AccessToken parseToken(JsonElement jsonElement) {
        return manager.gson.fromJson(jsonElement, AccessToken.class);
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parseToken(jsonElement);
    }
}
