/*
 * Reads the "result" member of a JSON element as a string through ApiRequestBase.getString. Unlike
 * the other parsers, it does not use the client's Gson.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class StringResultParser implements JsonConverter {
    final ShopManagerApi client;

    StringResultParser(ShopManagerApi client) {
        this.client = client;
    }

    public String parse(JsonElement es) {
        return ApiRequestBase.getString(es, "result");
    }

    @Override
    public Object convert(JsonElement es) {
        return parse(es);
    }
}
