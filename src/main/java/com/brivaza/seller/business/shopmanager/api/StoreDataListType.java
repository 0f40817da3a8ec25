/*
 * Gson TypeToken for the single StoreData type, created per parse by StoreDataListParser, which it
 * keeps in the field.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.openshop.StoreData;
import com.google.gson.reflect.TypeToken;

class StoreDataListType extends TypeToken<StoreData> {
    final StoreDataListParser parser;

    StoreDataListType(StoreDataListParser storeDataListParser) {
        this.parser = storeDataListParser;
    }
}
