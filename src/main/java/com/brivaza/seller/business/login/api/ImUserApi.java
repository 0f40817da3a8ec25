/*
 * Builds two requests on the Mall module: one for a user's details and one for chat callback info
 * between two users. Each method creates a request bound to the listener, sets service, method and
 * a hand-built JSON params string, then attaches a converter that turns the response element into
 * the listener's type.
 */
package com.brivaza.seller.business.login.api;

import android.content.Context;

import com.brivaza.seller.common.api.AppResourceReleaser;
import com.brivaza.seller.model.easebean.UserInfo;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.google.gson.Gson;

/**
 * IM api
 */
public class ImUserApi extends AppResourceReleaser {

    public ImUserApi(Context context){
        super(context);
        // This instance gets its own Gson, which UserInfoParser reads through imApi.gson when
        // decoding user details.
        gson = new Gson();
    }

    /**
     * 从环信获取用户基本信息
     */
    public RequestBuilder<?> fetchUserInfo(String userId, String isSeller, final ResponseCallback<UserInfo> listener) {
        RequestBuilder<?> request = createRequest(listener);
        // Both values go in without quotes, so userId "42" and isSeller "1" give
        // {"userId":42,"isSeller":1}.
        String content = "{\"userId\":" + userId + ",\"isSeller\":" +
                isSeller + "}";
        request.setModule("Mall");
        request.setService("IM\\Service\\EasemobService");
        request.setMethod("userDetails");
        request.setParams(content);
        return request.setConverter(new UserInfoParser(this));
    }

    /**
     * 获取两个用户之间的聊天回调信息
     */
    public RequestBuilder<?> fetchChatCallback(String fromUserId, String toUserId, final ResponseCallback<String> listener) {
        RequestBuilder<?> request = createRequest(listener);
        String content = new String();
        // The ids are wrapped in a "data" object, e.g. ids 7 and 9 give {"data":
        // {"from_user_id":7,"to_user_id":9}}.
        content = "{\"data\": {\"from_user_id\":" + fromUserId + ",\"to_user_id\":" + toUserId + "}}";
        request.setModule("Mall");
        request.setService("Member\\Service\\MemberService");
        request.setMethod("usersChatCallback");
        request.setParams(content);
        return request.setConverter(new ChatCallbackParser(this));
    }

}
