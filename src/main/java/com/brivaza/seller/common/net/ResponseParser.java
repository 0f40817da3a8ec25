/*
 * Parses the whole body once in the constructor and keeps only the failure flag and message, so
 * the getters are plain reads.
 */
package com.brivaza.seller.common.net;

import org.json.JSONObject;

/**
 * Reads a raw c/a reply body {"statusCode":0,"message":"","data":...}: a body that is not such a
 * reply, or has a non-zero statusCode, is a failure; the message is the server's text.
 */
public class ResponseParser {

    private boolean failure = true;

    private String message = "";

    public ResponseParser(String body) {
        // A body that is not JSON or whose statusCode is missing or not an integer leaves failure
        // true, and message stays empty because it is read only after statusCode.
        try {
            JSONObject json = new JSONObject(body);
            failure = json.getInt("statusCode") != 0;
            message = json.optString("message", "");
        } catch (Exception e) {
            failure = true;
        }
    }

    public boolean isFailure() {
        return failure;
    }

    public boolean hasMessage() {
        return message != null && message.length() > 0;
    }

    public CharSequence getMessage() {
        return message;
    }
}
