/*
 * Gson type token for OverCount; OverCountCallback builds one for each parse and passes it to
 * fromJson.
 */
package com.brivaza.seller.business.radarscan.api;

import com.brivaza.seller.model.radarscan.OverCount;
import com.google.gson.reflect.TypeToken;

/**
 *判断数量是否超过的数量
 */
class OverCountToken extends TypeToken<OverCount>{

    final OverCountCallback callback;

    OverCountToken(OverCountCallback callback) {
        this.callback = callback;
    }
}
