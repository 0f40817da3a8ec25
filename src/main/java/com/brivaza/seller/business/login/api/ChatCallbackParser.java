/*
 * Converts the chat callback response into a String by handing the whole element to
 * AppResourceReleaser.getString, with no Gson type involved; ImUserApi.fetchChatCallback attaches
 * it, and convert delegates to parseChatCallback.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.common.api.AppResourceReleaser;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class ChatCallbackParser implements JsonConverter {

    final ImUserApi imApi;

    ChatCallbackParser(com.brivaza.seller.business.login.api.ImUserApi imApi) {
        this.imApi = imApi;
    }

    public String parseChatCallback(JsonElement element) {
        return AppResourceReleaser.getString(element);
    }

    @Override
    public Object convert(JsonElement cacheObject) {
        return parseChatCallback(cacheObject);
    }
}
