/*
 * A Volley error that carries an API status code. getMessage and toString both return only the
 * message, so ApiResult.getErrorMessage shows the bare text.
 */
package com.brivaza.sellerbuyer.net;

import com.android.volley.VolleyError;

public class ApiError extends VolleyError {

    private String message;
    private int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
