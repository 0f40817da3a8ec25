/*
 * Converter attached to the submit request. It hands the reply's JSON element back as a
 * JsonObject, which SubmitCallback reads for its result field. A non-object element makes Gson's
 * getAsJsonObject throw.
 */
package com.brivaza.seller.business.feedback.submit;

import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class FeedbackResultConverter implements JsonConverter {
    final FeedbackService service;

    public FeedbackResultConverter(FeedbackService service) {
        this.service = service;
    }

    public JsonObject toJsonObject(JsonElement jsonElement) {
        return jsonElement.getAsJsonObject();
    }

    @Override
    public Object convert(JsonElement data) {
        return toJsonObject(data);
    }
}
