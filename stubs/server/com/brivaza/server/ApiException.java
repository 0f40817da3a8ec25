package com.brivaza.server;

/**
 * An API error: the reply carries this code (statusCode, or status on the gateway) and message,
 * with HTTP 200.
 */
public class ApiException extends Exception {

    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
