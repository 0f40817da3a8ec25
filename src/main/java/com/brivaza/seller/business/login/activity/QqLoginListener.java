/*
 * QQ login listener bound to LoginActivity. A completed login passes the response, cast to
 * JSONObject, to the protected handleLoginResult, which a subclass can override.
 */
package com.brivaza.seller.business.login.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqLoginListener implements IUiListener {
    final LoginActivity activity;

    QqLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        handleLoginResult((JSONObject) response);
    }

    @Override
    public void onCancel() {}

    @Override
    public void onError(UiError uiError) {
    }

    protected void handleLoginResult(JSONObject response) {}
}
