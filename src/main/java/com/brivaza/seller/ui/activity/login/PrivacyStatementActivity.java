/*
 * Shows the bundled privacy_statement.html asset in a WebView created in code, which becomes the
 * whole content view, with the title bar set to "隐私申明".
 */
package com.brivaza.seller.ui.activity.login;

import android.os.Bundle;
import android.webkit.WebView;

import com.brivaza.seller.ui.activity.BaseActivity;

/**
 * 隐私申明界面
 */
public class PrivacyStatementActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        getTitleBar().setTitle("隐私申明");
        
        WebView webView = new WebView(this);
        webView.loadUrl("file:///android_asset/privacy_statement.html");
        setContentView(webView);
    }
}
