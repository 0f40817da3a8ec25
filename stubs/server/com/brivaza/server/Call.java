package com.brivaza.server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as a handler sees it: parameters from query and body together (like $_REQUEST),
 * uploaded files, the gateway's JSON params, and the signed-in account (from the
 * AndroidAuthorization header) if any.
 */
public class Call {

    /** An uploaded file part. */
    public static class Upload {
        public final String fileName;
        public final byte[] data;

        public Upload(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    public final String method;
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    /** Uploaded files by field name; a part with no field name is kept under "". */
    public final Map<String, Upload> files = new LinkedHashMap<String, Upload>();
    /** The gateway's params object (empty for other requests). */
    public JsonObject json = new JsonObject();
    public final String token;
    /** The server's base URL, for links to uploaded files. */
    public String baseUrl = "";
    public final ServerState state;

    Call(String method, String token, ServerState state) {
        this.method = method;
        this.token = token;
        this.state = state;
    }

    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public String require(String name) throws ApiException {
        String value = params.get(name);
        if (value == null || value.length() == 0) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "缺少参数 " + name);
        }
        return value;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The signed-in account, or null. */
    public JsonObject account() {
        return state.accountForToken(token);
    }

    /** The signed-in account; a request without a valid session is an API error. */
    public JsonObject requireAccount() throws ApiException {
        JsonObject account = account();
        if (account == null) {
            throw new ApiException(ServerState.CODE_NOT_LOGGED_IN, "请先登录");
        }
        return account;
    }
}
