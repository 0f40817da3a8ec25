/*
 * Captures ArrayList<RegionTemplate> as a Gson TypeToken so that getType keeps the element type
 * after erasure, and the field holds the creating parser.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.template.RegionTemplate;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class RegionTemplateListType extends TypeToken<ArrayList<RegionTemplate>> {
    final RegionTemplateListParser parser;

    RegionTemplateListType(RegionTemplateListParser regionTemplateListParser) {
        this.parser = regionTemplateListParser;
    }
}
