/*
 * Maps the finance summary reply onto IndexData using the Gson of the FinanceApi that created the
 * parser.
 */
package com.brivaza.seller.business.shopfinancemanager.finance;

import com.brivaza.seller.model.shop.finance.IndexData;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class IndexDataParser implements JsonConverter<IndexData> {

    private final FinanceApi api;

    IndexDataParser(FinanceApi api) {
        this.api = api;
    }

    @Override
    public IndexData convert(JsonElement jsonElement) {
        return api.gson.fromJson(jsonElement, IndexData.class);
    }
}
