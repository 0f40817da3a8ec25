/*
 * Maps a response element to BindMicroShopInfo through the gson field of the ShopManagerApi2 that
 * built it, which getBindWeChatMallDetail attaches as its converter.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.shop.BindMicroShopInfo;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class BindMicroShopInfoParser implements JsonConverter {
    final ShopManagerApi2 api;

    BindMicroShopInfoParser(ShopManagerApi2 shopManagerApi2) {
        this.api = shopManagerApi2;
    }

    /**
     * Gson fills the fields by reflection on the BindMicroShopInfo class, and convert returns this
     * result unchanged.
     */
    public BindMicroShopInfo parse(JsonElement jsonElement) {
        return this.api.gson.fromJson(jsonElement, BindMicroShopInfo.class);
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
