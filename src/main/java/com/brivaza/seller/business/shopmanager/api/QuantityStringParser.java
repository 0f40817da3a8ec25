/*
 * Reads the "quantity" member of the response as a String through AppResourceReleaser.getString,
 * and ShopManagerApi2.getAppQuantity attaches it as that request's converter.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.common.api.AppResourceReleaser;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class QuantityStringParser implements JsonConverter {
    final ShopManagerApi2 api;

    QuantityStringParser(ShopManagerApi2 shopManagerApi2) {
        this.api = shopManagerApi2;
    }

    public String parse(JsonElement jsonElement) {
        return AppResourceReleaser.getString(jsonElement, "quantity");
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
