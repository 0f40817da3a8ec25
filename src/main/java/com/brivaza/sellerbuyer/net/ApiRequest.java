/*
 * Builds, sends and reports one HTTP API call on Volley. The constructor adds the request to a
 * static waiting list and posts dispatch to the main looper. Until dispatch runs, chained setters
 * fill in parameters, the converter, cache settings and flags. dispatch checks cancellation and
 * login, then either posts the mock runner or queues a CacheRequest whose parameters travel in the
 * URL for GET and as a form otherwise. handleResult and handleError both end in deliver, which
 * stays silent once the request is cancelled.
 */
package com.brivaza.sellerbuyer.net;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.brivaza.sellerbuyer.net.support.NetworkResponseParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One call of the c/a or REST API. The request is sent on the main looper after the calls that
 * build it, so every setter chained on the returned object lands before it goes out. The reply
 * {"statusCode":0,"message":"","data":...} is unwrapped: statusCode 0 hands data to the converter,
 * any other code reaches the callback as ApiError(statusCode, message).
 */
public class ApiRequest<T> {

    /** Session header the server maps to the signed-in user. */
    public static final String HEADER_AUTHORIZATION = "AndroidAuthorization";

    /** Reply code for a request marked setNeedLogin(true) while nobody is signed in. */
    public static final int CODE_NOT_LOGGED_IN = 10001;

    /** The application context of the latest request; uploads read the session token from it. */
    static Context applicationContext;

    /** Requests made and not yet sent: their client's cancelAll reaches them before the queue does. */
    private static final CopyOnWriteArrayList<ApiRequest<?>> waiting = new CopyOnWriteArrayList<ApiRequest<?>>();

    /**
     * Screen context used for the token lookup in dispatch and again when headers are built at
     * send time.
     */
    final Context context;

    /**
     * Asset path for the mock path; setMock sets it.
     */
    String assetPath;

    /**
     * The Volley request that dispatch creates; it stays null until then, which is why cancel
     * checks it.
     */
    CacheRequest cache;

    private final int method;
    private final String url;
    private final RequestQueue queue;
    private final ResponseCallback<T> callback;
    private final RequestListener globalListener;
    /**
     * Insertion order is kept, so GET query strings and POST cache keys list parameters in the
     * order they were added. A repeated key keeps its first position but takes the new value.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    /**
     * Bound to the main looper, so dispatch and the mock runner run on the main thread whatever
     * thread built the request.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private JsonConverter parser;
    private Object tag;
    private boolean shouldCache = false;
    /**
     * With caching on and cacheTime 0, parseNetworkResponse sets ttl to the current time, so the
     * stored entry is stale almost at once.
     */
    private long cacheTime = 0;
    /**
     * Timeout for the single attempt that dispatch configures.
     */
    private int timeout = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
    private boolean needLogin = false;
    private boolean mock = false;
    private boolean showProgress = true;
    /**
     * Checked in dispatch and in deliver: cancelling before sending skips the call, and cancelling
     * later suppresses the callbacks.
     */
    private boolean canceled = false;

    public ApiRequest(int method, String url, RequestQueue queue, ResponseCallback<T> callback,
                      RequestListener globalListener, Context context) {
        this.method = method;
        this.url = url;
        this.queue = queue;
        this.callback = callback;
        this.globalListener = globalListener;
        this.context = context;
        // Each new request overwrites this field; the application context is the same for every
        // screen of one app.
        applicationContext = context.getApplicationContext();
        // Joining the waiting list before the post lets cancelWaiting reach this request until
        // dispatch removes it.
        waiting.add(this);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                dispatch();
            }
        });
    }

    public ApiRequest<T> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public ApiRequest<T> addParam(String key, String value) {
        // A null value is stored as an empty string, so the key is still sent; for example,
        // addParam("q", null) sends q= with an empty value.
        this.params.put(key, value == null ? "" : value);
        return this;
    }

    /**
     * The numeric overloads format with String.valueOf: 1.5f becomes "1.5", and the double 1e10
     * becomes "1.0E10".
     */
    public ApiRequest<T> addParam(String key, int value) {
        return addParam(key, String.valueOf(value));
    }

    public ApiRequest<T> addParam(String key, long value) {
        return addParam(key, String.valueOf(value));
    }

    public ApiRequest<T> addParam(String key, float value) {
        return addParam(key, String.valueOf(value));
    }

    public ApiRequest<T> addParam(String key, double value) {
        return addParam(key, String.valueOf(value));
    }

    /**
     * Replaces all parameters; null leaves none.
     */
    public ApiRequest<T> setParams(Map<String, String> params) {
        this.params.clear();
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    /**
     * Sets the converter that turns the reply's data into T; null delivers no data.
     */
    public ApiRequest<T> setConverter(JsonConverter parser) {
        this.parser = parser;
        return this;
    }

    public ApiRequest<T> setCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    /**
     * How long a cached reply stays fresh, in milliseconds; also turns caching on.
     */
    public ApiRequest<T> setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        this.shouldCache = true;
        return this;
    }

    public ApiRequest<T> setTimeout(long timeout) {
        // Values above Integer.MAX_VALUE are clamped before the int cast, so Long.MAX_VALUE
        // becomes 2147483647 ms instead of wrapping to a negative number.
        this.timeout = (int) Math.min(timeout, Integer.MAX_VALUE);
        return this;
    }

    public ApiRequest<T> setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
        return this;
    }

    /**
     * Answers the request from the JSON asset at assetPath instead of the network.
     */
    public ApiRequest<T> setMock(boolean mock, String assetPath) {
        this.mock = mock;
        this.assetPath = assetPath;
        return this;
    }

    public ApiRequest<T> setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    /**
     * Marks the request and cancels the Volley request if one was queued. A callback that is
     * already running is not interrupted, but later deliveries are dropped.
     */
    public void cancel() {
        this.canceled = true;
        if (this.cache != null) {
            this.cache.cancel();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Parameters as sent; subclasses add their own.
     */
    protected Map<String, String> buildParams() {
        // Returns a fresh copy, so subclasses can add fields without touching the stored
        // parameters.
        return new LinkedHashMap<String, String>(this.params);
    }

    static String getSessionToken(Context context) {
        // Reads the token from the private "user_info" preferences and returns an empty string
        // when it is absent; callers treat empty as signed out.
        return context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("tokenKey", "");
    }

    /** Cancels the requests with this tag that are made and not yet sent. */
    static void cancelWaiting(Object tag) {
        for (ApiRequest<?> request : waiting) {
            // Tags are compared by identity, so the same tag object must be passed; a null tag
            // matches every waiting request that has no tag.
            if (request.tag == tag) {
                request.cancel();
            }
        }
    }

    void dispatch() {
        // After removal, cancelWaiting no longer reaches this request; from here on, only cancel()
        // or a queue cancel by tag stops it.
        waiting.remove(this);
        if (this.canceled) {
            return;
        }
        if (this.globalListener != null) {
            // onStart fires before the login check, so a not-signed-in failure still gets a
            // matching onFinish through deliver.
            this.globalListener.onStart(this);
        }
        // needLogin with an empty token fails on the spot with CODE_NOT_LOGGED_IN, and nothing
        // goes to the network.
        if (this.needLogin && getSessionToken(this.context).length() == 0) {
            ApiResult result = new ApiResult();
            result.setError(new ApiError(CODE_NOT_LOGGED_IN, "请先登录"));
            handleError(result);
            return;
        }
        if (this.mock) {
            // The mock path skips the queue, headers and cache; the runner gets this request and
            // the current parser and runs on a later main-thread turn.
            this.handler.post(new MockRequestRunnable(this, this.parser));
            return;
        }
        Map<String, String> sent = buildParams();
        String requestUrl = this.url;
        // Example: a GET to ".../list" with page=2 and q="" becomes ".../list?page=2&q=". The map
        // is still passed on, but getParams returns null for GET, so no body is sent.
        if (this.method == Request.Method.GET && !sent.isEmpty()) {
            Uri.Builder builder = Uri.parse(requestUrl).buildUpon();
            for (Map.Entry<String, String> entry : sent.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            requestUrl = builder.build().toString();
        }
        this.cache = new CacheRequest(this.method, requestUrl, sent, this.parser);
        this.cache.setShouldCache(this.shouldCache);
        // Zero retries with backoff multiplier 1 means a single attempt with the full timeout.
        this.cache.setRetryPolicy(new DefaultRetryPolicy(this.timeout, 0, 1f));
        // The Volley request carries the same tag, so a queue cancel by that tag reaches it once
        // it has been sent.
        this.cache.setTag(this.tag);
        this.queue.add(this.cache);
    }

    /**
     * Unwraps the reply envelope, converts its data and reports the result.
     */
    void handleResult(JsonElement root, JsonConverter parser, ApiResult result) {
        try {
            JsonElement data = root;
            // Only a JSON object that has statusCode is treated as an envelope; arrays,
            // primitives, null and objects without statusCode go to the converter whole.
            if (root != null && root.isJsonObject() && root.getAsJsonObject().has("statusCode")) {
                JsonObject object = root.getAsJsonObject();
                int code = object.get("statusCode").getAsInt();
                if (code != 0) {
                    JsonElement message = object.get("message");
                    // Example: {"statusCode":5,"message":"bad"} becomes ApiError(5, "bad"); a
                    // missing or JSON-null message becomes "".
                    throw new ApiError(code, message == null || message.isJsonNull() ? "" : message.getAsString());
                }
                // A missing data member gives null, and the converter receives that null.
                data = object.get("data");
            }
            result.setData(parser == null ? null : parser.convert(data));
        } catch (Exception e) {
            // Converter failures go into the same error slot as server error codes, so the
            // callback sees one ApiResult either way.
            result.setError(e);
        }
        deliver(result);
    }

    void handleError(ApiResult result) {
        deliver(result);
    }

    void deliver(ApiResult result) {
        // Once cancelled, neither the callback nor the global listener hears anything, so an
        // onStart may have no matching onFinish.
        if (this.canceled) {
            return;
        }
        if (this.callback != null) {
            this.callback.onResult(result);
        }
        if (this.globalListener != null) {
            this.globalListener.onFinish(this, result);
        }
    }

    /**
     * The Volley request behind an ApiRequest; a cached reply counts as fresh for cacheTime.
     */
    class CacheRequest extends Request<JsonElement> {
        private final Map<String, String> formParams;
        private final CacheAwareResponseListener listener;
        /**
         * Flag with accessors for the response side; nothing in this class sets it.
         */
        private boolean cacheUsed;

        CacheRequest(int method, String url, Map<String, String> formParams, JsonConverter parser) {
            // Both listeners hold the outer ApiRequest rather than this Volley request.
            super(method, url, new ErrorResponseListener(ApiRequest.this));
            this.formParams = formParams;
            this.listener = new CacheAwareResponseListener(ApiRequest.this, parser);
        }

        /**
         * A missing entry counts as expired, so a request never served from the cache reports
         * expired.
         */
        boolean isExpired() {
            Cache.Entry entry = getCacheEntry();
            return entry == null || entry.isExpired();
        }

        void setCacheUsed(boolean cacheUsed) {
            this.cacheUsed = cacheUsed;
        }

        boolean isCacheUsed() {
            return cacheUsed;
        }

        /** A posted form is part of what was asked: replies to other values are not this one's. */
        @Override
        public String getCacheKey() {
            // Example: a POST to "/api" with a=1 is keyed "/api#{a=1}". A GET, or a form with no
            // fields, is keyed by the URL alone, and GET parameters are already in that URL.
            return getMethod() == Method.GET || formParams.isEmpty() ? getUrl() : getUrl() + "#" + formParams;
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            // Returning null for GET means Volley sends no body.
            return getMethod() == Method.GET ? null : formParams;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // Headers are built fresh on each call, so a token saved after the request was created
            // is still sent.
            Map<String, String> headers = new HashMap<String, String>();
            String token = getSessionToken(context);
            if (token.length() > 0) {
                headers.put(HEADER_AUTHORIZATION, token);
            }
            return headers;
        }

        @Override
        protected Response<JsonElement> parseNetworkResponse(NetworkResponse response) {
            try {
                JsonElement root = NetworkResponseParser.parse(response);
                Cache.Entry entry = null;
                if (shouldCache()) {
                    // When the server's headers rule out caching, a bare entry is built so the
                    // reply is cached anyway.
                    entry = HttpHeaderParser.parseCacheHeaders(response);
                    if (entry == null) {
                        entry = new Cache.Entry();
                        entry.data = response.data;
                        entry.responseHeaders = response.headers;
                    }
                    long now = System.currentTimeMillis();
                    // ttl and softTtl are both set from cacheTime, so server headers never decide
                    // freshness; cacheTime 60000 keeps the entry fresh for one minute, with no
                    // soft refresh before it expires.
                    entry.ttl = now + cacheTime;
                    entry.softTtl = entry.ttl;
                }
                return Response.success(root, entry);
            } catch (Exception e) {
                // Any parse failure, including one from NetworkResponseParser, becomes a
                // ParseError and goes to the error listener.
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(JsonElement root) {
            // Replies from cache or network go to the listener built with the parser captured at
            // dispatch, so a later setConverter does not affect this request.
            listener.onResponse(root);
        }
    }
}
