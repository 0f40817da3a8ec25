/*
 * Maps the shipping-template reply to a Boolean by reading its "result" field with org.json.
 */
package com.brivaza.seller.business.goodsmanager;

import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

class ShippingSettingParser implements JsonConverter {
    final GoodsRequest owner;
    ShippingSettingParser(GoodsRequest owner) {
        this.owner = owner;
    }
    public Boolean parseResult(JsonElement jsonElement) {
        String result = "";
        try {
            result = new JSONObject(jsonElement.toString()).getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only "1" gives true. "0", a missing field or a parse error, which leaves result as "",
        // all give false.
        return result.equals("1") ? true : false;
    }
    @Override
    public Object convert(JsonElement jsonElement) {
        return parseResult(jsonElement);
    }
}
