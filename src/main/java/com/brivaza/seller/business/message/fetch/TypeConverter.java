/*
 * One converter serves every bound type. It stores the Gson and a target Type, either a Class or a
 * TypeToken's Type, and convert hands the data field to fromJson with them each time.
 */
package com.brivaza.seller.business.message.fetch;

import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Binds a response's data field to the given type with the owning API's Gson.
 */
class TypeConverter implements JsonConverter {

    final Gson gson;
    final Type type;

    TypeConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public Object convert(JsonElement dataField) {
        return gson.fromJson(dataField, type);
    }
}
