/*
 * Gateway call built on ApiRequest. Chained setters collect the module, service, method and a JSON
 * params object, and buildParams adds them as four form fields on top of any plain parameters.
 * handleResult passes the raw reply to a ResponseHandler instead of the parent's envelope check.
 * Like its parent, the request is sent on the next main-looper turn, so all setters must be
 * chained in the same task.
 */
package com.brivaza.sellerbuyer.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.Map.Entry;

/**
 * A call of the service gateway: module (e.g. "Mall"), service class (e.g.
 * "Store\\Service\\StoreService"), method and the parameters as one JSON object, posted as the
 * form fields module, service, method and params. The reply envelope is unwrapped by the
 * ResponseHandler.
 */
public class RequestBuilder<T> extends ApiRequest<T> {

    private final ResponseHandler responseHandler;
    private String module = "";
    private String service = "";
    private String methodName = "";
    /**
     * Kept apart from the parent's string map and sent as one form field of JSON text.
     */
    private JsonObject params = new JsonObject();

    public RequestBuilder(int method, String url, RequestQueue queue, ResponseCallback<T> callback,
                          ResponseHandler responseHandler, Context context) {
        // No global listener is passed, so onStart and onFinish never fire for these requests.
        super(method, url, queue, callback, null, context);
        // A null handler is replaced by a default one, so handleResult always has something to
        // unwrap with.
        this.responseHandler = responseHandler != null ? responseHandler : new ResponseHandler();
    }

    public RequestBuilder<T> setModule(String module) {
        this.module = module;
        return this;
    }

    /**
     * The service class, written with backslashes.
     */
    public RequestBuilder<T> setService(String service) {
        this.service = service;
        return this;
    }

    public RequestBuilder<T> setMethod(String methodName) {
        this.methodName = methodName;
        return this;
    }

    /**
     * The parameters as JSON object text; replaces any set before.
     */
    public RequestBuilder<T> setParams(String json) {
        this.params = new JsonObject();
        // Example: setParams("{\"id\":1}") after addParams("{\"page\":2}") leaves only {"id":1}.
        return addParams(json);
    }

    /**
     * Merges the members of a JSON object text into the parameters; a JSON null (what Gson writes
     * for an absent argument bean) adds none.
     */
    public RequestBuilder<T> addParams(String json) {
        // Null or empty text adds nothing. Malformed JSON, or valid JSON that is not an object
        // such as "[1]", throws here on the caller's thread.
        JsonElement element = json != null && json.length() > 0 ? JsonParser.parseString(json) : null;
        if (element != null && !element.isJsonNull()) {
            JsonObject object = element.getAsJsonObject();
            for (Entry<String, JsonElement> entry : object.entrySet()) {
                // A key that is already present takes the later value: {"a":1} followed by {"a":2}
                // leaves a=2.
                this.params.add(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    /**
     * These overrides return RequestBuilder, so setters of both classes chain in any order.
     */
    @Override
    public RequestBuilder<T> setConverter(JsonConverter parser) {
        super.setConverter(parser);
        return this;
    }

    @Override
    public RequestBuilder<T> setMock(boolean mock, String assetPath) {
        super.setMock(mock, assetPath);
        return this;
    }

    @Override
    public RequestBuilder<T> setShowProgress(boolean showProgress) {
        super.setShowProgress(showProgress);
        return this;
    }

    @Override
    public RequestBuilder<T> setTag(Object tag) {
        super.setTag(tag);
        return this;
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> form = super.buildParams();
        // These four fields overwrite any plain parameter with the same name.
        form.put("module", this.module);
        form.put("service", this.service);
        form.put("method", this.methodName);
        // An empty object is sent as "{}", never as an empty string.
        form.put("params", this.params.toString());
        return form;
    }

    @Override
    void handleResult(JsonElement root, JsonConverter parser, ApiResult result) {
        try {
            // Any exception from unwrap or from the converter becomes the result's error, and the
            // result is still delivered.
            JsonElement data = this.responseHandler.unwrap(root);
            result.setData(parser == null ? null : parser.convert(data));
        } catch (Exception e) {
            result.setError(e);
        }
        deliver(result);
    }
}
