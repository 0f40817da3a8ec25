/*
 * Subclassing Gson's TypeToken keeps the generic type List<ExtraRegion> at runtime, so Gson can
 * parse JSON arrays into that list type.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.model.customermanager.Customer.ExtraRegion;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ExtraRegionTypeToken extends TypeToken<List<ExtraRegion>> {
    final CustomAddContactActivity activity;
    ExtraRegionTypeToken(final CustomAddContactActivity activity) {
        this.activity=activity;
    }
    
}
