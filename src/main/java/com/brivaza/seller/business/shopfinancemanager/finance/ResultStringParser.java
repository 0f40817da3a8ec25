/*
 * Pulls the string "result" member out of the withdraw reply; any reply without that shape yields
 * null instead of an exception.
 */
package com.brivaza.seller.business.shopfinancemanager.finance;

import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class ResultStringParser implements JsonConverter<String> {

    private final FinanceApi api;

    ResultStringParser(FinanceApi api) {
        this.api = api;
    }

    @Override
    public String convert(JsonElement jsonElement) {
        String result;
        try {
            // {"result":"ok"} gives "ok"; for {} get returns null and the call throws, and a
            // non-object throws in getAsJsonObject, and both are caught below.
            result = jsonElement.getAsJsonObject().get("result").getAsString();
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
}
