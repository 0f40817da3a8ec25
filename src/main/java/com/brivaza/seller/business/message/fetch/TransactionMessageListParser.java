/*
 * convert only forwards to parse. parse reads the data field with the owner's gson and the Type
 * from a TransactionMessageListType built around this parser, and returns
 * ArrayList<TransactionMessage>.
 */
package com.brivaza.seller.business.message.fetch;

import com.brivaza.seller.model.message.TransactionMessage;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.ArrayList;

/**
 * Converts a response's data field into a TransactionMessage list with the owning MessageApi's
 * Gson instance.
 */
class TransactionMessageListParser implements JsonConverter {

    final MessageApi owner;

    TransactionMessageListParser(MessageApi messageApi) {
        owner = messageApi;
    }

    public ArrayList<TransactionMessage> parse(JsonElement dataField) {
        return owner.gson.fromJson(dataField, new TransactionMessageListType(this).getType());
    }

    @Override
    public Object convert(JsonElement dataField) {
        return parse(dataField);
    }
}
