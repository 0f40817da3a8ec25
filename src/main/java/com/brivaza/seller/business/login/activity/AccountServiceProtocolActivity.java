/*
 * Shows the user service agreement by loading a bundled HTML asset into a WebView created in code,
 * which becomes the whole content view under a set top-bar title.
 */
package com.brivaza.seller.business.login.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.brivaza.seller.basefunction.activity.BaseActivity;

public class AccountServiceProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBarHelper().setTitle("示例用户服务协议");
        WebView webView = new WebView(this);
        webView.loadUrl("file:///android_asset/user_agreement.html");
        setContentView(webView);
    }

}
