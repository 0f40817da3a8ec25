/*
 * Broadcast receiver that carries a WeChat login forward in LoginActivity. It shows the loading
 * dialog and, if the intent has extras, passes the token, openid and unionid to
 * loginService.wxLogin. The WeChatLoginCallback it supplies reports back through this receiver's
 * activity.
 */
package com.brivaza.seller.business.login.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivaza.framework.util.LogUtil;

class WeChatLoginReceiver extends BroadcastReceiver {

    final LoginActivity activity;

    WeChatLoginReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        activity.loadingDialog.show();
        if (bundle != null) {
            // getString returns null for a missing key, and such nulls are passed on to wxLogin
            // unchanged.
            final String access_token = bundle.getString("token"); // 流程中返回的token
            final String openid = bundle.getString("openid");
            final String unionid = bundle.getString("unionid");
            LogUtil.log("weixin", openid + " | " + unionid);
            activity.loginService.wxLogin(access_token, openid, unionid, new WeChatLoginCallback(this));
        }
    }
}
