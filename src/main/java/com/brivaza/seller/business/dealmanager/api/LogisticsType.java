/*
 * Gson TypeToken subclass that supplies the Logistics type at runtime. It also holds the parser
 * that created it.
 */
package com.brivaza.seller.business.dealmanager.api;

import com.brivaza.seller.model.dealmanage.Logistics;
import com.google.gson.reflect.TypeToken;

class LogisticsType extends TypeToken<Logistics> {
    final LogisticsParser parser;

    LogisticsType(LogisticsParser logisticsParser) {
        this.parser = logisticsParser;
    }
}
