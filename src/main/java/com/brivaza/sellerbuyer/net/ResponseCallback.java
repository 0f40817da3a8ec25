/*
 * Receives the finished ApiResult of a request, which holds either data or an error.
 */
package com.brivaza.sellerbuyer.net;

public interface ResponseCallback<T> {

    void onResult(ApiResult<T> result);
}
