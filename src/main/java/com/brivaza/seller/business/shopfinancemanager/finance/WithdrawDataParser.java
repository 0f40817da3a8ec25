/*
 * Maps the withdrawLimit reply onto WithdrawData with the Gson of the FinanceApi passed in at
 * construction.
 */
package com.brivaza.seller.business.shopfinancemanager.finance;

import com.brivaza.seller.model.shop.finance.WithdrawData;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class WithdrawDataParser implements JsonConverter<WithdrawData> {

    private final FinanceApi api;

    WithdrawDataParser(FinanceApi api) {
        this.api = api;
    }

    @Override
    public WithdrawData convert(JsonElement jsonElement) {
        return api.gson.fromJson(jsonElement, WithdrawData.class);
    }
}
