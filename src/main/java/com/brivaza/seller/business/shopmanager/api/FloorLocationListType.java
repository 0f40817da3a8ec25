/*
 * Captures ArrayList<FloorLocation> as a Gson TypeToken so that the element type survives erasure,
 * and the field holds the parser that created it.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.openshop.FloorLocation;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class FloorLocationListType extends TypeToken<ArrayList<FloorLocation>> {
    final FloorLocationListParser parser;

    FloorLocationListType(FloorLocationListParser floorLocationListParser) {
        this.parser = floorLocationListParser;
    }
}
