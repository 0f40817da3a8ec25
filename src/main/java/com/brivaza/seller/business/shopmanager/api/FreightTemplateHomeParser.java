/*
 * Maps a response element to a FreightTemplateHome with the ShopManagerApi's Gson instance.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.template.FreightTemplateHome;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class FreightTemplateHomeParser implements JsonConverter {
    final ShopManagerApi api;

    FreightTemplateHomeParser(ShopManagerApi shopManagerApi) {
        this.api = shopManagerApi;
    }

    public FreightTemplateHome parse(JsonElement jsonElement) {
        // A new FreightTemplateHomeType is built on each call, and because the type is not generic
        // this works the same as passing the class, with the cast fixing the result type.
        return (FreightTemplateHome) this.api.gson.fromJson(jsonElement, new FreightTemplateHomeType(this).getType());
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
