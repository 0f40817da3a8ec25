/*
 * Parses a JSON data field into a list of Reimburse records with the owning MessageApi's Gson.
 * Before returning the list, it starts a ReimburseSaveTask on that same list.
 */
package com.brivaza.seller.business.message.fetch;

import com.brivaza.seller.model.message.Reimburse;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.ArrayList;

class ReimburseListConverter implements JsonConverter {

    final MessageApi owner;

    ReimburseListConverter(MessageApi messageApi) {
        owner = messageApi;
    }

    public ArrayList<Reimburse> parseReimburseList(JsonElement dataField) {
        ArrayList<Reimburse> reimburses = owner.gson.fromJson(dataField.toString(),
                new ReimburseListType(this).getType());
        // The task receives the very list instance that is returned, so the caller and the save
        // task share one list object.
        new ReimburseSaveTask(this, reimburses).execute();
        return reimburses;
    }

    @Override
    public Object convert(JsonElement dataField) {
        return parseReimburseList(dataField);
    }
}
