/*
 * Holds the outcome of one API call: the converted data, or the exception that ended the call. It
 * also has two cache flags. The setters are package-private, so only classes in this package fill
 * in a result. Callers read it through the is* checks, which classify the error by its exception
 * type.
 */
package com.brivaza.sellerbuyer.net;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.google.gson.JsonParseException;

public class ApiResult<T> {

    private T data;

    private Exception error;

    /**
     * -1 means no server code is known; only setError with an ApiError changes it.
     */
    private int statusCode = -1;

    /**
     * Set when the data came from an unexpired cache entry.
     */
    private boolean fromCache;

    /**
     * Set when a cache entry existed but had expired.
     */
    private boolean cacheUsed;

    public T getData() {
        return data;
    }

    void setError(Exception error) {
        this.error = error;
        // An API error carries the server's status code; any other failure keeps -1.
        if (error instanceof ApiError) {
            statusCode = ((ApiError) error).getCode();
        }
    }

    void setData(T data) {
        this.data = data;
    }

    void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    void setCacheUsed(boolean cacheUsed) {
        this.cacheUsed = cacheUsed;
    }

    public boolean isFromCache() {
        return this.fromCache;
    }

    public boolean isCacheUsed() {
        return this.cacheUsed;
    }

    public boolean hasError() {
        return error != null;
    }

    public boolean isTimeout() {
        return hasError() && error instanceof TimeoutError;
    }

    public boolean isNetworkError() {
        return hasError() && error instanceof NetworkError;
    }

    public boolean isServerError() {
        return hasError() && error instanceof ServerError;
    }

    /**
     * Both Volley's ParseError and Gson's JsonParseException count, so a parse failure from either
     * library is reported the same way.
     */
    public boolean isParseError() {
        return hasError() && (error instanceof ParseError || error instanceof JsonParseException);
    }

    public boolean isApiError() {
        return hasError() && error instanceof ApiError;
    }

    public boolean isNoConnection() {
        return hasError() && error instanceof NoConnectionError;
    }

    /**
     * This method's own T shadows the class's T, so the caller picks the type by assignment. A
     * wrong choice fails with ClassCastException at the call site.
     */
    @SuppressWarnings("unchecked")
    public <T> T getError() {
        return (T) error;
    }

    /**
     * Returns null when there is no error; for an ApiError this is just the message, because
     * ApiError overrides toString.
     */
    public String getErrorMessage() {
        return hasError() ? error.toString() : null;
    }

    public int getStatusCode() {
        return statusCode;
    }


}
