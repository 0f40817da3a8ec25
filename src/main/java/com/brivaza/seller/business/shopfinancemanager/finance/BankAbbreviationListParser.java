/*
 * Turns the finance bankList reply into an ArrayList of BankAbbreviation with the FinanceApi's
 * Gson; the TypeToken subclass supplies the generic list type Gson needs.
 */
package com.brivaza.seller.business.shopfinancemanager.finance;

import com.brivaza.seller.model.shop.finance.BankAbbreviation;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.ArrayList;

class BankAbbreviationListParser implements JsonConverter<ArrayList<BankAbbreviation>> {

    private final FinanceApi api;

    BankAbbreviationListParser(FinanceApi api) {
        this.api = api;
    }

    @Override
    public ArrayList<BankAbbreviation> convert(JsonElement jsonElement) {
        return api.gson.fromJson(jsonElement, new BankAbbreviationListType().getType());
    }
}
