/*
 * Converts a JSON response element into a list of FissionCustomer with the service's shared Gson;
 * convert, the JsonConverter entry point, just forwards to parseCustomers.
 */
package com.brivaza.seller.business.spreadshop;

import com.brivaza.seller.model.statistics.FissionCustomer;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.ArrayList;

class CustomerListParser implements JsonConverter
{
    final SpreadShopService service;

    CustomerListParser(SpreadShopService service)
    {
        this.service = service;
    }

    public ArrayList<FissionCustomer> parseCustomers(JsonElement source)
    {
        // CustomerListTypeToken supplies the parameterized ArrayList type, which a class literal
        // cannot carry.
        return service.gson.fromJson(source, new CustomerListTypeToken(this).getType());
    }

    @Override
    public Object convert(JsonElement source)
    {
        return parseCustomers(source);
    }
}
