/*
 * Converts a parsed JSON tree into a typed value; requests pass one to handleResult.
 */
package com.brivaza.sellerbuyer.net;

import com.google.gson.JsonElement;

public interface JsonConverter<T> {

    T convert(JsonElement root);
}
