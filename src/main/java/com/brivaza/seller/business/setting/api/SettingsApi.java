/*
 * Builds the seller app's settings requests: turning push on or off, reading the push switch,
 * registering the push device id, checking for a new version and sending feedback. Each method
 * creates an ApiRequest through the inherited createRequest and getApiUrl and adds form
 * parameters. The two methods that return data attach a nested JsonConverter that maps the
 * response into PushStatus or VersionUpdate using the inherited gson; the rest set a null
 * converter.
 */
package com.brivaza.seller.business.setting.api;

import android.content.Context;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.seller.model.setting.PushStatus;
import com.brivaza.seller.model.setting.VersionUpdate;
import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.google.gson.JsonElement;

/**
 * 设置相关接口
 *
 */
public class SettingsApi extends ApiRequestBase {

    public SettingsApi(Context context) {
        super(context);
    }

    /**
     * 打开/关闭推送功能
     */
    public ApiRequest<?> switchPush(int status, ResponseCallback<Void> responseCallback) {
        // status is passed through as given. The reply carries no data, so the converter is null.
        ApiRequest<?> request = createRequest(-1,getApiUrl()+"&c=push&a=pushSwitch",responseCallback);
        request.addParam("status",status);
        return request.setConverter(null);
    }

    /**
     * 获取推送开关
     */
    public ApiRequest<?> getPushStatus(ResponseCallback<PushStatus> responseCallback) {
        ApiRequest<?> request = createRequest(-1,getApiUrl()+"&c=push&a=pushStatus",responseCallback);
        // getPushStatus is the only method in this class that marks its request as needing login.
        request.setNeedLogin(true);
        final PushStatusParser parser = new PushStatusParser(this);
        return request.setConverter(parser);
    }
    /**
     * Holds the SettingsApi only to reach its gson when convert maps the response into a
     * PushStatus.
     */
    private static class PushStatusParser implements JsonConverter{
        private final SettingsApi api;
        PushStatusParser(SettingsApi api){
            this.api = api;
        }
        public PushStatus parsePushStatus(JsonElement data) {
            return api.gson.fromJson(data, PushStatus.class);
        }

        @Override
        public Object convert(JsonElement data) {
            return parsePushStatus(data);
        }
    }
    /**
     * 上传用户推送服务设备标识
     * 
     * @param clientId
     */
    public ApiRequest<?> addPushId(String clientId, ResponseCallback<Void> responseCallback) {
        ApiRequest<?> request = createRequest(1,getApiUrl()+"&c=push&a=addPushId",responseCallback);
        request.addParam("pushId",clientId);
        // userType and deviceType are fixed values sent with every registration; only pushId
        // varies between calls.
        request.addParam("userType",1);
        request.addParam("deviceType", 3);
        return request.setConverter(null);
    }

    /**
     * 版本更新
     */
    public ApiRequest<?> checkVersion(ResponseCallback<VersionUpdate> responseCallback) {
        ApiRequest<?> request = createRequest(0,getApiUrl() + "&c=preferences&a=version_detection",responseCallback);
        // submitSuggestion sends the same fixed type=2, so both preferences calls always carry
        // that value.
        request.addParam("type",2);
        final VersionUpdateParser parser = new VersionUpdateParser(this);
        return request.setConverter(parser);
    }
    /**
     * Maps the version check response into a VersionUpdate through the owning api's gson.
     */
    private static class VersionUpdateParser implements JsonConverter{
        private final SettingsApi api;
        VersionUpdateParser(SettingsApi api){
            this.api = api;
        }
        public VersionUpdate parseVersionUpdate(JsonElement data) {
            return api.gson.fromJson(data, VersionUpdate.class);
        }
        @Override
        public Object convert(JsonElement data) {
            return parseVersionUpdate(data);
        }
    }

    /**
     * 意见反馈
     */
    public ApiRequest<?> submitSuggestion(String content, ResponseCallback<Void> responseCallback) {
        ApiRequest<?> request = createRequest(0,getApiUrl() + "&c=preferences&a=add_suggestion",responseCallback);
        // Sends the same fixed type=2 as checkVersion along with the feedback text. No reply data
        // is parsed.
        request.addParam("type",2);
        request.addParam("content",content);
        return request.setConverter(null);
    }
}
