/*
 * Deserializes a VerifyCode with the client's Gson through a TypeToken, even though the type is
 * not generic, and casts the result. convert hands that object back as JsonConverter requires.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.login.VerifyCode;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class VerifyCodeParser implements JsonConverter {
    final ShopManagerApi client;

    VerifyCodeParser(ShopManagerApi client) {
        this.client = client;
    }

    public VerifyCode parse(JsonElement es) {
        return (VerifyCode) client.gson.fromJson(es, (new VerifyCodeTypeToken(this)).getType());
    }

    @Override
    public Object convert(JsonElement es) {
        return parse(es);
    }
}
