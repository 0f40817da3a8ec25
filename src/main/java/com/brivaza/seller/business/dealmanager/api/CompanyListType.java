/*
 * Gson TypeToken subclass whose type argument yields ArrayList<String> at runtime. It also holds
 * the parser that created it.
 */
package com.brivaza.seller.business.dealmanager.api;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CompanyListType extends TypeToken<ArrayList<String>> {
    final CompanyListParser parser;

    CompanyListType(CompanyListParser companyListParser) {
        this.parser = companyListParser;
    }
}
