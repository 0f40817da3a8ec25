/*
 * Base for gateway API clients on top of ApiRequestBase. It builds default requests through
 * BaseApiClient and upload tasks aimed at the server's "/upload" path, and it stops the shared
 * request queue on release.
 */
package com.brivaza.seller.common.api;

import android.content.Context;

import com.brivaza.sellerbuyer.net.BaseApiClient;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.RequestCallback;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.net.UploadTask;
import com.brivaza.sellerbuyer.net.UrlBuilder;

/**
 * Base of the service-gateway API classes: requests carry module, service class, method and JSON
 * params. Default uploads go to the server's upload endpoint, whose reply is the gateway envelope
 * with retval.data = [{"relativeUrl","url"}].
 */
public abstract class AppResourceReleaser extends ApiRequestBase {

    public AppResourceReleaser(Context context) {
        super(context);
    }

    public <T> RequestBuilder<T> createRequest(ResponseCallback<T> callback) {
        // Hands back a builder from newDefaultRequest instead of a ready request, unlike the
        // inherited createRequest(method, url, callback).
        return newDefaultRequest(callback);
    }

    public static String getUploadUrl(Context context) {
        // The server root from UrlBuilder plus "/upload", unlike the query-style URL that
        // getApiUrl returns.
        return UrlBuilder.getBaseUrl(context) + "/upload";
    }

    public static UploadTask createUploadTask(Context context, RequestCallback callback) {
        return new UploadTask(getUploadUrl(context), callback);
    }

    /**
     * With dataOnly the callback gets retval.data itself (the JSON array text) as the body.
     */
    public static UploadTask createUploadTask(Context context, boolean dataOnly, RequestCallback callback) {
        return new UploadTask(getUploadUrl(context), callback, dataOnly);
    }

    /**
     * Stops the shared request queue when the app closes.
     */
    public static void release() {
        // Same effect as ApiRequestBase.clearSession: both only stop the shared queue.
        BaseApiClient.stopRequestQueue();
    }
}
