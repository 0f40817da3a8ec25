/*
 * Shows one web page inside the app, with a progress bar above it and the page title in the top
 * bar. onCreate reads the start URL, an optional title and a title-refresh flag, sets up the
 * progress bar, applies settings and attaches WebViewPageClient and WebViewChromeClient before the
 * first loadUrl. Those two clients read and write this activity's package-private fields
 * (progressWebView, webView, refreshTitle, loadFailed, pageLoading), so those fields are the state
 * shared by the three classes. Back presses walk the WebView history until the start URL is
 * showing.
 */
package com.brivaza.seller.basefunction.webview;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.common.helper.BundleUtils;
import com.brivaza.seller.common.view.ProgressWebView;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

/**
 * WebView加载网页，支持传入链接和标题
 */

public class WebViewActivity extends BaseActivity {
    /**
     * Set in onCreate; WebViewChromeClient pushes load progress into it.
     */
    ProgressWebView progressWebView;
    private boolean useProgressBar = true; // 是否使用条形进度样式
    private String url;
    private String title;
    /**
     * When true, WebViewChromeClient replaces the top bar title with each page's own title; it
     * defaults to true when the key is absent.
     */
    boolean refreshTitle = true;
    WebView webView;
    /**
     * Only WebViewPageClient writes these two flags: pageLoading turns false after a page
     * finishes, and loadFailed turns true after a load error and decides whether onPageFinished
     * shows the page or the empty layout.
     */
    boolean pageLoading = true;
    boolean loadFailed = false;

    private void addBackButton() {
        TopBarHelper topBarHelper = getTopBarHelper();
        // An empty title leaves the top bar as it is until the chrome client supplies the page
        // title.
        if (!TextUtils.isEmpty(title)) {
            topBarHelper.setTitle(title);
        }
        topBarHelper.setLeftVisible(true);
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();

        // Settings and clients go in before onCreate's loadUrl, so the first load already runs
        // with them and reports to both clients.
        configureSettings(webView, webSettings);
        webView.setWebViewClient(new WebViewPageClient(this));
        webView.setWebChromeClient(new WebViewChromeClient(this));
    }

    /**
     * WebViewPageClient also calls this before each link it loads, so every navigation reapplies
     * the same settings. JavaScript ends up enabled on every version, since it is enabled again
     * unconditionally below.
     */
    protected void configureSettings(WebView webView, WebSettings webSettings) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        } else {
            webSettings.setJavaScriptEnabled(true);
        }
        // 启用支持ViewPort meta tag
        webSettings.setUseWideViewPort(true);
        // 启用支持文档图片自适应
        webSettings.setLoadWithOverviewMode(true);
        // 设置是否支持js
        webSettings.setJavaScriptEnabled(true);
        // 设置不用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 允许文件访问，可以加载本地html
        webSettings.setAllowFileAccess(true);
        // The file URL access setters exist only from API 16, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // 本地html中的js不可读取其他文件或跨域访问
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        // 不保存密码
        webSettings.setSavePassword(false);
        // 设置网页中的js是否到页面弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // setDisplayZoomControls exists only from API 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 外部插件
            webSettings.setPluginState(WebSettings.PluginState.ON);
            // 隐藏缩放控件
            webSettings.setDisplayZoomControls(false);
        }

        // 应用缓存
        webSettings.setAppCacheEnabled(true);

        // DOM存储
        webSettings.setDomStorageEnabled(true);

        // Used for pages that do not declare their own charset.
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            // Example: the activity started at A and the user followed a link to B, so B is
            // showing and goBack returns to A. With A showing, the activity closes even if the
            // history still holds earlier entries.
            if (!TextUtils.isEmpty(url) && url.equals(webView.getUrl())) {
                super.onBackPressed();
            } else {
                webView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webviewer);
        // Each value is looked up through BundleUtils with both the saved state and the launching
        // intent, so a recreated activity gets back the keys onSaveInstanceState wrote.
        url = BundleUtils.getString(savedInstanceState, getIntent(), "url");
        title = BundleUtils.getString(savedInstanceState, getIntent(), "title");
        refreshTitle = BundleUtils.getBoolean(savedInstanceState, getIntent(), "title_refresh", true);
        progressWebView = (ProgressWebView) findViewById(R.id.pwv_contain);
        if (useProgressBar) {
            // Style 2 uses a bar height of 3dp converted to pixels and a hide delay of 1000. Style
            // 1 is set up with neither.
            progressWebView.setProgressStyle(2);
            progressWebView.setBarHeight(DensityUtil2.dip2px(this, 3.0F));
            progressWebView.setHideDelay(1000);
            progressWebView.initProgressViews();
        } else {
            progressWebView.setProgressStyle(1);
            progressWebView.initProgressViews();
        }
        // setContentView must run first, otherwise both findViewById calls return null.
        webView = (WebView) findViewById(R.id.wv_client);
        initWebView();
        addBackButton();
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super runs first. The WebView is then emptied, its cache is cleared including disk
        // files, and it is destroyed, so nothing may use webView after this.
        webView.removeAllViews();
        webView.clearCache(true);
        webView.destroy();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the WebView so it stops its own processing while the activity is
        // in the background.
        webView.onPause();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same keys onCreate reads.
        outState.putString("url", url);
        outState.putString("title", title);
        outState.putBoolean("title_refresh", refreshTitle);
    }
}
