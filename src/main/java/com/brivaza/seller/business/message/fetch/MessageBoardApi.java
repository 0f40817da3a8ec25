/*
 * Builds message board requests with createRequest and the shared API URL, each adding its
 * parameters and a converter. The delete passes null to setConverter and its callback is typed
 * Void. The reply's data is reduced to a String by ResultConverter.
 */
package com.brivaza.seller.business.message.fetch;

import android.content.Context;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.seller.model.message.MessageBoard;
import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Message board requests (c=message): a page of board messages, deleting one, replying to one.
 */
public class MessageBoardApi extends ApiRequestBase {

    public MessageBoardApi(Context context) {
        super(context);
    }

    /**
     * Up to limit messages older than lastLeaveId; "0" asks for the newest page.
     */
    public ApiRequest<?> getMessageBoards(int limit, String lastLeaveId,
            ResponseCallback<ArrayList<MessageBoard>> callback) {
        // Both parameters are always passed to addParam, lastLeaveId even when null. The list type
        // is kept through a TypeToken, so items bind as MessageBoard.
        return createRequest(1, getApiUrl() + "&c=message&a=getMessageBoards", callback)
                .addParam("limit", limit)
                .addParam("lastLeaveId", lastLeaveId)
                .setConverter(new TypeConverter(gson,
                        new TypeToken<ArrayList<MessageBoard>>() {}.getType()));
    }

    /**
     * Sets the message's status (MessageBoard.STATUS_DELETE deletes it).
     */
    public ApiRequest<?> deleteMessageBoard(String leaveId, int status, ResponseCallback<Void> callback) {
        // status is passed through unchecked, so any int the caller gives is sent.
        return createRequest(1, getApiUrl() + "&c=message&a=deleteMessageBoard", callback)
                .addParam("leaveId", leaveId)
                .addParam("status", status)
                .setConverter(null);
    }

    /**
     * The reply; the data's "result" text is "false" when it was not taken.
     */
    public ApiRequest<?> replyGoodsFaqContent(int leaveId, String content, ResponseCallback<String> callback) {
        // The content is sent as given, with no length check here; the 500-character counter on
        // the reply screen only colours the count.
        return createRequest(1, getApiUrl() + "&c=message&a=replyGoodsFaqContent", callback)
                .addParam("leaveId", leaveId)
                .addParam("content", content)
                .setConverter(new ResultConverter());
    }
}
