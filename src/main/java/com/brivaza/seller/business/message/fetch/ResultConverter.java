/*
 * Stateless JsonConverter that delegates to ApiRequestBase.getResultString, so the callback
 * receives a String rather than a model object.
 */
package com.brivaza.seller.business.message.fetch;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

/**
 * Turns a response's data field into the text under its "result" key.
 */
class ResultConverter implements JsonConverter {

    @Override
    public Object convert(JsonElement dataField) {
        return ApiRequestBase.getResultString(dataField);
    }
}
