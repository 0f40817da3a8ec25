/*
 * Builds message centre requests on ApiRequestBase. Every method goes through newMessageRequest
 * for the URL and callback, then adds its own parameters. It then attaches a converter that turns
 * the response's data field into the callback's type. Optional text parameters are added only when
 * non-null, while numeric ones are always added, zero included.
 */
package com.brivaza.seller.business.message.fetch;

import android.content.Context;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.seller.model.message.Comstomer.ComstomerContent;
import com.brivaza.seller.model.message.GoodsMessage;
import com.brivaza.seller.model.message.MessageHomeData;
import com.brivaza.seller.model.message.NoticeMessage;
import com.brivaza.seller.model.message.Reimburse;
import com.brivaza.seller.model.message.SystemMessage;
import com.brivaza.seller.model.message.TransactionMessage;
import com.brivaza.seller.model.openshop.WorkTableMessage;
import com.brivaza.sellerbuyer.chatmodel.FidModel;
import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Message centre requests: the home summary, the category lists (transaction, refund, goods,
 * system), a notice, the worktable counts and a chat friend's info. All go to c=message with the
 * method name as the action. Paged lists take a direction ("before" = older than the anchor,
 * null = newest page) and the anchor (time or id) of the last row held.
 */
public class MessageApi extends ApiRequestBase {

    public MessageApi(Context context) {
        super(context);
    }

    /**
     * The action name is appended as given, with no encoding; for getMessageHome the URL ends in
     * &c=message&a=getMessageHome. All methods pass the same first createRequest argument.
     */
    private <T> ApiRequest<T> newMessageRequest(String method, ResponseCallback<T> callback) {
        return createRequest(1, getApiUrl() + "&c=message&a=" + method, callback);
    }

    /**
     * Single-object replies use TypeConverter with a Class, so Gson binds the data field straight
     * to MessageHomeData.
     */
    public ApiRequest<?> getMessageHome(ResponseCallback<MessageHomeData> callback) {
        return newMessageRequest("getMessageHome", callback)
                .setConverter(new TypeConverter(gson, MessageHomeData.class));
    }

    /**
     * Same shape as getMessageHome, binding the data field to one WorkTableMessage.
     */
    public ApiRequest<?> getWorkTableMessage(ResponseCallback<WorkTableMessage> callback) {
        return newMessageRequest("getWorkTableMessage", callback)
                .setConverter(new TypeConverter(gson, WorkTableMessage.class));
    }

    /**
     * loadType and typeId are each left out when null. The list is decoded by
     * TransactionMessageListParser, which uses this object's Gson.
     */
    public ApiRequest<?> getTransactionMessages(String loadType, String typeId,
            ResponseCallback<ArrayList<TransactionMessage>> callback) {
        ApiRequest<ArrayList<TransactionMessage>> request = newMessageRequest("getTransactionMessages", callback);
        if (loadType != null) {
            request.addParam("loadType", loadType);
        }
        if (typeId != null) {
            request.addParam("typeId", typeId);
        }
        return request.setConverter(new TransactionMessageListParser(this));
    }

    /**
     * searchType is optional, but timeStamp is always added, even when it is zero. The reply list
     * goes through ReimburseListConverter built on this object.
     */
    public ApiRequest<?> getReimburseMessages(String searchType, long timeStamp,
            ResponseCallback<ArrayList<Reimburse>> callback) {
        ApiRequest<ArrayList<Reimburse>> request = newMessageRequest("getReimburseMessages", callback);
        if (searchType != null) {
            request.addParam("searchType", searchType);
        }
        request.addParam("timeStamp", timeStamp);
        return request.setConverter(new ReimburseListConverter(this));
    }

    /**
     * The TypeToken subclass keeps the ArrayList<GoodsMessage> element type, which a plain Class
     * cannot carry, so Gson builds GoodsMessage items rather than generic maps.
     */
    public ApiRequest<?> getGoodsMessages(String loadType, long time,
            ResponseCallback<ArrayList<GoodsMessage>> callback) {
        ApiRequest<ArrayList<GoodsMessage>> request = newMessageRequest("getGoodsMessages", callback);
        if (loadType != null) {
            request.addParam("loadType", loadType);
        }
        request.addParam("time", time);
        return request.setConverter(new TypeConverter(gson,
                new TypeToken<ArrayList<GoodsMessage>>() {}.getType()));
    }

    /**
     * Same pattern as the goods list, except that the anchor parameter is named date. loadType is
     * dropped when null, and date is always added.
     */
    public ApiRequest<?> getSystemMessages(String loadType, long date,
            ResponseCallback<ArrayList<SystemMessage>> callback) {
        ApiRequest<ArrayList<SystemMessage>> request = newMessageRequest("getSystemMessages", callback);
        if (loadType != null) {
            request.addParam("loadType", loadType);
        }
        request.addParam("date", date);
        return request.setConverter(new TypeConverter(gson,
                new TypeToken<ArrayList<SystemMessage>>() {}.getType()));
    }

    /**
     * Parameter order differs from the other list methods, with the callback first. pageSize is
     * always added, while the time anchor, a String here, and loadType are dropped when null.
     */
    public ApiRequest<?> getCustomerNews(ResponseCallback<ArrayList<ComstomerContent>> callback,
            int pageSize, String time, String loadType) {
        ApiRequest<ArrayList<ComstomerContent>> request = newMessageRequest("getCustomerNews", callback);
        request.addParam("pageSize", pageSize);
        if (time != null) {
            request.addParam("time", time);
        }
        if (loadType != null) {
            request.addParam("loadType", loadType);
        }
        return request.setConverter(new TypeConverter(gson,
                new TypeToken<ArrayList<ComstomerContent>>() {}.getType()));
    }

    /**
     * infoId selects the single notice, and the reply binds to one NoticeMessage.
     */
    public ApiRequest<?> getNoticeMessage(int infoId, ResponseCallback<NoticeMessage> callback) {
        return newMessageRequest("getNoticeMessage", callback)
                .addParam("infoId", infoId)
                .setConverter(new TypeConverter(gson, NoticeMessage.class));
    }

    /**
     * The fid is sent as given, and the reply is turned into a FidModel by a FidModelConverter
     * built on this object.
     */
    public ApiRequest<?> getFidUserInfo(String fid, ResponseCallback<FidModel> callback) {
        return newMessageRequest("getFidUserInfo", callback)
                .addParam("fid", fid)
                .setConverter(new FidModelConverter(this));
    }
}
