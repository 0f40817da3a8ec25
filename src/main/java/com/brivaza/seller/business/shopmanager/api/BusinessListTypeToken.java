/*
 * Subclassing TypeToken keeps the ArrayList<BusinessModel> type argument at runtime, so Gson can
 * build BusinessModel elements.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.shop.BusinessModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class BusinessListTypeToken extends TypeToken<ArrayList<BusinessModel>> {
    final BusinessListParser parser;

    BusinessListTypeToken(BusinessListParser businesslistparser) {
        super();
        parser = businesslistparser;
    }
}
