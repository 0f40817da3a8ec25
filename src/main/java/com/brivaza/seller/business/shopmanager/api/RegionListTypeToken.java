/*
 * Subclassing TypeToken keeps the ArrayList<Region> type argument at runtime for Gson.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.template.Region;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class RegionListTypeToken extends TypeToken<ArrayList<Region>> {
    final RegionListParser parser;

    RegionListTypeToken(RegionListParser regionlistparser) {
        super();
        parser = regionlistparser;
    }
}
