/*
 * Bridges Volley and Gson: the response bytes are decoded to a string and handed to JsonParser,
 * which builds the tree.
 */
package com.brivaza.sellerbuyer.net.support;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;

/**
 * Turns a raw response body into a JSON tree, decoded with the charset the headers name (UTF-8
 * when there are no headers or no charset).
 */
public class NetworkResponseParser {

    public static JsonElement parse(NetworkResponse response) throws UnsupportedEncodingException {
        String charset = "UTF-8";
        if (response.headers != null) {
            // parseCharset returns the given default when Content-Type names no charset.
            charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
        }
        // An unknown charset name throws UnsupportedEncodingException; text that is not JSON fails
        // inside JsonParser.
        return JsonParser.parseString(new String(response.data, charset));
    }
}
