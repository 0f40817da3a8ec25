/*
 * Subclasses TypeToken so that getType yields the full ArrayList<FissionCustomer> type for Gson
 * deserialization.
 */
package com.brivaza.seller.business.spreadshop;

import com.brivaza.seller.model.statistics.FissionCustomer;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CustomerListTypeToken extends TypeToken<ArrayList<FissionCustomer>>
{
    final CustomerListParser parser;

    CustomerListTypeToken(CustomerListParser parser)
    {
        super();
        this.parser = parser;
    }
}
