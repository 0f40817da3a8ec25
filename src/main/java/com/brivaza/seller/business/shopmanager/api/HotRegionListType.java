/*
 * Captures ArrayList<HotRegion> as a Gson TypeToken so that getType keeps the element type, and
 * the field holds the parser that made it.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.shop.HotRegion;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class HotRegionListType extends TypeToken<ArrayList<HotRegion>> {
    final HotRegionListParser parser;

    HotRegionListType(HotRegionListParser hotRegionListParser) {
        this.parser = hotRegionListParser;
    }
}
