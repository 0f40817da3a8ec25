/*
 * Reads the "message" field of a reply as a String for the delete request's callback. The element
 * is serialized and parsed again with org.json.
 */
package com.brivaza.seller.business.goodsmanager;

import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

class MessageParser implements JsonConverter {
    final GoodsRequest owner;

    MessageParser(GoodsRequest owner) {
        this.owner = owner;
    }
    public String parseMessage(JsonElement jsonElement) {
        String message = null;
        try {
            message = new JSONObject(jsonElement.toString()).getString("message");
        } catch (JSONException e) {
            // A missing field or a reply that is not an object is logged, and null is returned.
            e.printStackTrace();
        }
        return message;
    }
    @Override
    public Object convert(JsonElement jsonElement) {
        return parseMessage(jsonElement);
    }
}
