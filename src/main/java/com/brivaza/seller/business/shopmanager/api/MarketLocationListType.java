/*
 * Captures ArrayList<MarketLocation> as a Gson TypeToken, keeping the element type past erasure
 * for getType, and the field stores the creating parser.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.openshop.MarketLocation;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MarketLocationListType extends TypeToken<ArrayList<MarketLocation>> {
    final MarketLocationListParser parser;

    MarketLocationListType(MarketLocationListParser marketLocationListParser) {
        this.parser = marketLocationListParser;
    }
}
