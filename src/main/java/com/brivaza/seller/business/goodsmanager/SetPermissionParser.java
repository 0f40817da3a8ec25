/*
 * Converts the factory-permission reply into the String its callback expects through the static
 * AppResourceReleaser.getResultString helper. The result depends only on the element passed in.
 */
package com.brivaza.seller.business.goodsmanager;

import com.brivaza.seller.common.api.AppResourceReleaser;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class SetPermissionParser implements JsonConverter {
    final GoodsManagerRequest owner;

    SetPermissionParser(GoodsManagerRequest owner) {
        this.owner = owner;
    }
    public String parseString(JsonElement jsonElement) {
        return AppResourceReleaser.getResultString(jsonElement);
    }
    @Override
    public Object convert(JsonElement jsonElement) {
        return parseString(jsonElement);
    }
}
