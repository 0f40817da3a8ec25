package com.brivaza.seller.common.api;

import android.content.Context;

import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.net.BaseApiClient;
import com.brivaza.sellerbuyer.net.RequestCallback;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.net.UploadTask;
import com.brivaza.sellerbuyer.net.UrlBuilder;
import com.google.gson.JsonElement;

/**
 * Base of the c/a and REST API classes. getApiUrl() ends inside the query
 * ("http://host/index.php?m=api"), so actions are appended as "&c=C&a=A"; getRestApiUrl() is the
 * server root for "/Controller/action" paths.
 */
public abstract class ApiRequestBase extends BaseApiClient {

    public ApiRequestBase(Context context) {
        super(context);
    }

    public <T> ApiRequest<T> createRequest(int method, String url, ResponseCallback<T> callback) {
        return newRequest(method, url, callback);
    }

    public String getApiUrl() {
        return UrlBuilder.getApiUrl(getContext());
    }

    public String getRestApiUrl() {
        return UrlBuilder.getBaseUrl(getContext());
    }

    public static String getBaseUrl(Context context) {
        return UrlBuilder.getApiUrl(context);
    }

    /**
     * A multipart upload to url; the callback gets the raw reply body.
     */
    public static UploadTask createUploadTask(String url, RequestCallback callback) {
        return new UploadTask(url, callback);
    }

    /**
     * Pending requests stop when the signed-in user leaves; the stored session token goes with the
     * user's fields (UserSession.logout2), which the sign-out clears first.
     */
    public static void clearSession() {
        BaseApiClient.stopRequestQueue();
    }

    /**
     * The element as text: a string or number as such, an object or array as JSON, null as null.
     */
    public static String getString(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /**
     * The member key of an object as text (see getString(JsonElement)); null when absent.
     */
    public static String getString(JsonElement element, String key) {
        if (element == null || !element.isJsonObject()) {
            return null;
        }
        return getString(element.getAsJsonObject().get(key));
    }

    /**
     * The "result" member as text.
     */
    public static String getResultString(JsonElement element) {
        return getString(element, "result");
    }
}
