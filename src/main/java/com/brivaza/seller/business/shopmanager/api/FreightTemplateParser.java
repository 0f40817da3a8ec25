/*
 * Maps a response element to a FreightTemplate with the ShopManagerApi's Gson instance, taking the
 * target type from a FreightTemplateType.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.template.FreightTemplate;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class FreightTemplateParser implements JsonConverter {
    final ShopManagerApi api;

    FreightTemplateParser(ShopManagerApi shopManagerApi) {
        this.api = shopManagerApi;
    }

    public FreightTemplate parse(JsonElement jsonElement) {
        // A new token is built on every call, and the cast gives the FreightTemplate type back to
        // parse.
        return (FreightTemplate) this.api.gson.fromJson(jsonElement, new FreightTemplateType(this).getType());
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
