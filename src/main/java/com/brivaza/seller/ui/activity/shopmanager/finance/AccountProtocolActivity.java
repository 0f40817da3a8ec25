/*
 * Shows the user agreement by loading an HTML file bundled in the app's assets into a WebView,
 * created in code, that serves as the whole content view.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

import android.os.Bundle;
import android.webkit.WebView;

import com.brivaza.seller.ui.activity.BaseActivity;

public class AccountProtocolActivity extends BaseActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        getTitleBar().setTitle( "用户协议" );
        WebView webView = new WebView( this );
        webView.loadUrl( "file:///android_asset/user_agreement.html" );
        setContentView( webView );
    }


}
