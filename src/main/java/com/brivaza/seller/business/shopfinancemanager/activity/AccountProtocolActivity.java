/*
 * Shows the user agreement: the activity sets its top bar title, then builds a WebView in code
 * that loads a bundled HTML asset and uses it as the whole content view.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.brivaza.seller.basefunction.activity.BaseActivity;

public class AccountProtocolActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getTopBarHelper().setTitle("用户协议");

		WebView wv = new WebView(this);
		wv.loadUrl("file:///android_asset/user_agreement.html");

		setContentView(wv);
	}
}
