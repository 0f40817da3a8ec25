/*
 * Clickable text span whose type string chooses the screen it opens, using RegisterAcitvity's
 * static activityContext: "1" opens the service agreement, "2" the privacy statement and "login"
 * the login screen, while any other type does nothing.
 */
package com.brivaza.seller.business.login.activity;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

class RegisterLinkSpan extends ClickableSpan {
    private String type;

    RegisterLinkSpan(String type) {
        this.type = type;
    }

    @Override
    public void onClick(View widget) {
        // Switching on a String throws NullPointerException when type is null, and the static
        // context must already be set before any click.
        switch (type) {
            case "1": // 服务协议
                RegisterAcitvity.activityContext.startActivity(new Intent(RegisterAcitvity.activityContext, AccountServiceProtocolActivity.class));
                break;

            case "2": // 隐私申明
                RegisterAcitvity.activityContext.startActivity(new Intent(RegisterAcitvity.activityContext, PrivacyStatementActivity.class));
                break;
            case "login": // 登录
                RegisterAcitvity.activityContext.startActivity(new Intent(RegisterAcitvity.activityContext, LoginActivity.class));
                break;
            default:
                break;
        }
    }
}
