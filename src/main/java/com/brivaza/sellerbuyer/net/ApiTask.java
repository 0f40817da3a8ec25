/*
 * Base for AsyncTask-driven API calls that collects request settings before execution. The
 * settings are the HTTP method (GET by default), connect and read timeouts (10,000 ms each),
 * headers and parameters. Subclasses read them back through the protected getters. The header and
 * parameter maps are created on first add, so getHeaders and getParams return null until something
 * is added.
 */
package com.brivaza.sellerbuyer.net;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ApiTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    protected final String encoding = "utf8";

    private HttpMethod httpMethod = HttpMethod.GET;

    private int connectTimeout = 10000;

    private int readTimeout = 10000;

    private HashMap<String, String> headers;

    private HashMap<String, Object> params;

    public ApiTask() {

    }

    protected HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public void setConnectTimeout(int timeoutInMilliseconds) {
        connectTimeout = timeoutInMilliseconds;
    }

    /**
     * String.valueOf formats the float, so 1.5f becomes "1.5" and 2f becomes "2.0".
     */
    public void addParam(String name, float value) {
        appendParam(name, String.valueOf(value));
    }

    public void addParam(String name, int value) {
        appendParam(name, String.valueOf(value));
    }

    public void addParam(String name, long value) {
        appendParam(name, String.valueOf(value));
    }

    public void addHeader(String name, String value) {
        if (this.headers == null) {
            this.headers = new HashMap<String, String>();
        }
        this.headers.put(name, value);
    }

    protected int getConnectTimeout() {
        return connectTimeout;
    }

    public void setReadTimeout(int timeoutInMilliseconds) {
        readTimeout = timeoutInMilliseconds;
    }

    @SuppressWarnings("unchecked")
    public void appendParam(String name, String value) {
        if (params == null) {
            params = new HashMap<String, Object>();
        }

        Object item = params.get(name);
        if (item != null) {
            if (item instanceof String) {
                ArrayList<String> arr = new ArrayList<String>();
                arr.add(String.valueOf(item));
                arr.add(value);
                params.put(name, arr);

            } else {
                ArrayList<String> arr = (ArrayList<String>) item;
                arr.add(value);
            }

        } else {
            params.put(name, value);
        }
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    protected HashMap<String, String> getHeaders() {
        return headers;
    }

    protected HashMap<String, Object> getParams() {
        return params;
    }

}
