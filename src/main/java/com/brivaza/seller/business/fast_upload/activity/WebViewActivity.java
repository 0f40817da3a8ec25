/*
 * Shows a web page with JavaScript on, inside a page-state wrapper that offers loading and error
 * views. Callers build the launch intent with createIntent, and onCreate reads the same extras
 * back. Page events go to WebPageClient through HybridWebViewClient, and retries go to
 * ReloadListener. onDestroy releases the client before destroying the web view.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.util.HybridWebViewClient;

/**
 * 网页预览(商品预览等)：加载失败时显示错误页，点击重新加载
 */
public class WebViewActivity extends BaseActivity {

    LoadingView2 pageState;
    WebView webView;
    HybridWebViewClient webClient;
    String url;

    /**
     * The "title" and "url" keys must match the ones read in onCreate.
     */
    public static Intent createIntent(BaseActivity activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return intent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        pageState = new PageLayoutBuilder(this).build();
        pageState.setReloadListener(new ReloadListener(this));
        webView = new WebView(this);
        setContentView(pageState.wrap(webView, true));
        // An empty or missing title keeps the top bar's default title.
        if (!TextUtils.isEmpty(title)) {
            getTopBarHelper().setTitle(title);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webClient = new HybridWebViewClient(webView, new WebPageClient(this));
        webView.setWebViewClient(webClient);
        // The loading state goes up before the request starts, so it covers the first page load.
        pageState.showLoading();
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // The client is released while the web view still exists. The view is then destroyed
        // before the base class tears down.
        webClient.release();
        webView.destroy();
        super.onDestroy();
    }
}
