/*
 * Requests the API access token from the user accessToken action of the base API URL.
 * AccessTokenParser converts the response before the callback receives it, and release cancels
 * whatever this manager still has pending.
 */
package com.brivaza.seller.entry.token;

import android.app.Activity;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.seller.model.token.AccessToken;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Loads the app's API access token ({access_token, life_time}) from c=user&a=accessToken.
 */
public class AccessManager extends ApiRequestBase {

    public AccessManager(Activity activity) {
        super(activity);
    }

    public void loadToken(ResponseCallback<AccessToken> callback) {
        createRequest(0, getApiUrl() + "&c=user&a=accessToken", callback)
                .setConverter(new AccessTokenParser(this));
    }

    /**
     * Stops the token request still pending for this manager.
     */
    public void release() {
        cancelAll();
    }
}
