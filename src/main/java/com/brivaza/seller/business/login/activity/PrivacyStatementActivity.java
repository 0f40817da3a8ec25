/*
 * Shows the bundled privacy_statement.html asset in a WebView that becomes the whole content view,
 * under the title 隐私申明.
 */
package com.brivaza.seller.business.login.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.brivaza.seller.basefunction.activity.BaseActivity;

/**
 * 隐私申明
 */
public class PrivacyStatementActivity extends  BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopBarHelper().setTitle("隐私申明");
		WebView webView = new WebView(this);
		webView.loadUrl("file:///android_asset/privacy_statement.html");
		setContentView(webView);
	}

}
