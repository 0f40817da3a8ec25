/*
 * Turns a parsed gateway reply into its payload: a failed status raises ApiError, and retval.data
 * is returned as a JSON tree, reparsed first when it arrived as text.
 */
package com.brivaza.sellerbuyer.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Unwraps the service-gateway envelope {"status":200,"info":"","retval":{"data":...,"signature":""}}.
 * Status 200 is success; any other status becomes an ApiError carrying info as its message.
 * retval.data may come as JSON text or as an element; the converter gets the parsed element.
 */
public class ResponseHandler {

    public static final int STATUS_OK = 200;

    public JsonElement unwrap(JsonElement root) throws ApiError {
        JsonObject object = root.getAsJsonObject();
        // A reply without status counts as 0 and so fails.
        int status = object.has("status") ? object.get("status").getAsInt() : 0;
        if (status != STATUS_OK) {
            // A missing or JSON-null info gives an empty message.
            String info = object.has("info") && !object.get("info").isJsonNull() ? object.get("info").getAsString() : "";
            throw new ApiError(status, info);
        }
        JsonElement retval = object.get("retval");
        // A successful reply with no retval object yields null rather than an error.
        if (retval == null || !retval.isJsonObject()) {
            return null;
        }
        JsonElement data = retval.getAsJsonObject().get("data");
        if (data != null && data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
            String text = data.getAsString();
            // Empty text also yields null; e.g. data given as the text [1,2] comes back as the
            // array [1,2].
            return text.isEmpty() ? null : JsonParser.parseString(text);
        }
        return data;
    }
}
