/*
 * Subclassing TypeToken keeps the ArrayList<TransportData> type argument at runtime, so Gson can
 * build TransportData elements.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.template.TransportData;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TransportListTypeToken extends TypeToken<ArrayList<TransportData>> {
    final TransportListParser parser;

    TransportListTypeToken(TransportListParser transportlistparser) {
        super();
        this.parser = transportlistparser;
    }
}
