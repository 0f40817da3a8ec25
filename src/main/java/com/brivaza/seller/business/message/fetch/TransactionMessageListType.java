/*
 * TypeToken subclass that preserves the generic type ArrayList<TransactionMessage> at runtime, so
 * Gson can build a typed list from a JSON array.
 */
package com.brivaza.seller.business.message.fetch;

import com.brivaza.seller.model.message.TransactionMessage;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TransactionMessageListType extends TypeToken<ArrayList<TransactionMessage>> {

    final TransactionMessageListParser owner;

    TransactionMessageListType(TransactionMessageListParser transactionMessageListParser) {
        owner = transactionMessageListParser;
    }
}
