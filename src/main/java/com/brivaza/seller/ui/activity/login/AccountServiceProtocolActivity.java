/*
 * Shows the user-agreement HTML page bundled in the app's assets in a full-screen WebView, with
 * the title bar set to the agreement's name.
 */
package com.brivaza.seller.ui.activity.login;

import android.os.Bundle;
import android.webkit.WebView;

import com.brivaza.seller.ui.activity.BaseActivity;

public class AccountServiceProtocolActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitle("衣联用户服务协议");
		WebView webView = new WebView(this);
		webView.loadUrl("file:///android_asset/user_agreement.html");
		setContentView(webView);
	}

}
