/*
 * Adapts the QQ login listener so that the JSON result it receives is passed straight to
 * LoginActivity.loginWithToken.
 */
package com.brivaza.seller.business.login.activity;

import org.json.JSONObject;

class LoginResponseHandler extends QqLoginListener {

    final LoginActivity loginActivity;

    LoginResponseHandler(LoginActivity activity) {
        super(activity);
        this.loginActivity = activity;
    }

    @Override
    protected void handleLoginResult(JSONObject json) {
        loginActivity.loginWithToken(json);
    }
}
