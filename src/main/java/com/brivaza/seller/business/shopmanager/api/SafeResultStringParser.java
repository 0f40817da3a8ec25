/*
 * Reads the "result" member as a String by re-parsing the element's JSON text with org.json, and
 * falls back to an empty string on failure.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

class SafeResultStringParser implements JsonConverter {
    final ShopManagerApi api;

    SafeResultStringParser(ShopManagerApi shopManagerApi) {
        this.api = shopManagerApi;
    }

    public String parse(JsonElement jsonElement) {
        // Starting with "" means a JSONException, for example {"code":1} with no result key or an
        // array as input, leaves "" as the return value.
        String result = "";
        try {
            result = new JSONObject(jsonElement.toString()).getString("result");
        } catch (JSONException e) {
            // The exception is only printed, so the caller sees nothing but the empty result.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parse(jsonElement);
    }
}
