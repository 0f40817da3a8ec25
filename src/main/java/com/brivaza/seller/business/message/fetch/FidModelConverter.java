/*
 * Turns a JSON data field into a FidModel using the owning MessageApi's Gson instance. It offers
 * both a typed parse method and the generic JsonConverter entry point.
 */
package com.brivaza.seller.business.message.fetch;

import com.brivaza.sellerbuyer.chatmodel.FidModel;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class FidModelConverter implements JsonConverter {

    final MessageApi owner;

    FidModelConverter(MessageApi messageApi) {
        owner = messageApi;
    }

    public FidModel parse(JsonElement dataField) {
        // The element is written back to a JSON string and reparsed, so the owner's Gson
        // configuration decides how fields map.
        return owner.gson.fromJson(dataField.toString(), FidModel.class);
    }

    @Override
    public Object convert(JsonElement dataField) {
        return parse(dataField);
    }
}
