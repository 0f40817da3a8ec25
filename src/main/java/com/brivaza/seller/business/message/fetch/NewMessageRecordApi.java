/*
 * A single request builder. getNewMessageRecord targets the shared API URL with
 * c=message&a=getNewMessageRecord, and TypeConverter binds the reply's data field to one
 * NewMessageRecord with ApiRequestBase's Gson.
 */
package com.brivaza.seller.business.message.fetch;

import android.content.Context;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.seller.model.message.NewMessageRecord;
import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * The newest record and unread total of each message category (c=message).
 */
public class NewMessageRecordApi extends ApiRequestBase {

    public NewMessageRecordApi(Context context) {
        super(context);
    }

    public ApiRequest<?> getNewMessageRecord(ResponseCallback<NewMessageRecord> callback) {
        return createRequest(1, getApiUrl() + "&c=message&a=getNewMessageRecord", callback)
                .setConverter(new TypeConverter(gson, NewMessageRecord.class));
    }
}
