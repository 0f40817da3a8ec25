/*
 * TypeToken subclass that keeps the full generic type ArrayList<Reimburse> at runtime.
 * ReimburseListConverter passes this type to Gson's fromJson.
 */
package com.brivaza.seller.business.message.fetch;

import com.brivaza.seller.model.message.Reimburse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ReimburseListType extends TypeToken<ArrayList<Reimburse>> {

    final ReimburseListConverter owner;

    ReimburseListType(ReimburseListConverter reimburseListConverter) {
        owner = reimburseListConverter;
    }
}
