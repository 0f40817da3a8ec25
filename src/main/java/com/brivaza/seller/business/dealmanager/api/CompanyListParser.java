/*
 * Converts a response body into a list of logistics company strings, using the Gson instance held
 * by OrderApi.
 */
package com.brivaza.seller.business.dealmanager.api;

import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.ArrayList;

class CompanyListParser implements JsonConverter {
    final OrderApi api;

    CompanyListParser(OrderApi orderApi) {
        this.api = orderApi;
    }

    public ArrayList<String> parseCompanyList(JsonElement jsonElement) {
        // The TypeToken subclass keeps the generic type ArrayList<String>, which a plain class
        // literal would lose to erasure.
        return this.api.gson.fromJson(jsonElement, new CompanyListType(this).getType());
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        return parseCompanyList(jsonElement);
    }
}
