/*
 * Turns the payments reply into an ArrayList of Bill by handing BillListType's generic Type to the
 * FinanceApi's Gson.
 */
package com.brivaza.seller.business.shopfinancemanager.finance;

import com.brivaza.seller.model.shop.finance.Bill;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.ArrayList;

class BillListParser implements JsonConverter<ArrayList<Bill>> {

    private final FinanceApi api;

    BillListParser(FinanceApi api) {
        this.api = api;
    }

    @Override
    public ArrayList<Bill> convert(JsonElement jsonElement) {
        return api.gson.fromJson(jsonElement, new BillListType().getType());
    }
}
