/*
 * Shows a goods detail page by loading the URL from the "web_url" extra into a WebView, and
 * destroys that WebView when the activity is destroyed.
 */
package com.brivaza.seller.ui.activity.goodsmanager;

import android.os.Bundle;
import android.webkit.WebView;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;

public class WebGoodsDetailActivity extends BaseActivity {
    private WebView webView;
    private String webUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_web_goods_detail);
        webView = (WebView) findViewById(R.id.webView);
        webUrl = getIntent().getStringExtra("web_url");
        webView.loadUrl(webUrl);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the WebView's resources; the view must not be used after this.
		webView.destroy();
	}
}
