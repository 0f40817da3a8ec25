/*
 * Bound to one WebView at construction, which also turns on JavaScript and DOM storage for it.
 * Page starts, finishes and errors pass to the listener, errors with a ready-made retry message;
 * release detaches both the listener and the view.
 */
package com.brivaza.sellerbuyer.util;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps navigation inside the WebView, remembers the current page and passes page events to a
 * WebEventListener.
 */
public class HybridWebViewClient extends WebViewClient {

    private WebView webView;
    private WebEventListener listener;
    private String currentUrl;

    public HybridWebViewClient(WebView webView, WebEventListener listener) {
        this.webView = webView;
        this.listener = listener;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /**
     * The page last started, to load again after an error.
     */
    public String getCurrentUrl() {
        return currentUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link, whatever its scheme, loads in this same view; returning true stops the
        // WebView from also handling it.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Set on start rather than finish, so after a failed load it holds the URL that failed.
        currentUrl = url;
        if (listener != null) {
            listener.onPageStarted(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (listener != null) {
            // Host lookup, connect and timeout errors get the network message; any other code gets
            // the page-failure message.
            String message = errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT
                    || errorCode == ERROR_TIMEOUT ? "网络不可用，点击重新加载" : "页面加载失败，点击重新加载";
            listener.onReceivedError(view, errorCode, description, failingUrl, message);
        }
    }

    /**
     * Stops the page and drops the listener, so no event reaches a closed screen.
     */
    public void release() {
        listener = null;
        // A second release finds the view null and does nothing.
        if (webView != null) {
            webView.stopLoading();
            webView = null;
        }
    }
}
