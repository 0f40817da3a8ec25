/*
 * Reads the "result" member of the response as a String through AppResourceReleaser.getString, and
 * ShopManagerApi2.setWechatMallCodeStatus attaches it as that request's converter.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.common.api.AppResourceReleaser;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class WechatMallCodeResultParser implements JsonConverter {
    final ShopManagerApi2 api;

    WechatMallCodeResultParser(ShopManagerApi2 shopManagerApi2) {
        this.api = shopManagerApi2;
    }

    public String parse(JsonElement jsonElement) {
        return AppResourceReleaser.getString(jsonElement, "result");
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
