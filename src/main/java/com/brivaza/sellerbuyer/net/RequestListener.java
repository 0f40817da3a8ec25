/*
 * Hooks a client installs with setGlobalListener, receiving the request at start and its result at
 * finish; both do nothing by default.
 */
package com.brivaza.sellerbuyer.net;

public abstract class RequestListener {
    public void onStart(ApiRequest<?> request) {

    }

    public void onFinish(ApiRequest<?> request, ApiResult<?> result) {

    }
}
