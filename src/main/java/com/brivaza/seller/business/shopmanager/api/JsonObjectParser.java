/*
 * Passes the response through as Gson's JsonObject, with no model mapping, for setStoreName in
 * ShopManagerApi2.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class JsonObjectParser implements JsonConverter {
    final ShopManagerApi2 api;

    JsonObjectParser(ShopManagerApi2 shopManagerApi2) {
        this.api = shopManagerApi2;
    }

    public JsonObject parse(JsonElement jsonElement) {
        // getAsJsonObject throws IllegalStateException when the element is an array, a primitive
        // or JSON null.
        return jsonElement.getAsJsonObject();
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
