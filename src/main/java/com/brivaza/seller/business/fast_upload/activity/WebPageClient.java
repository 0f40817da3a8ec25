/*
 * Drives WebViewActivity's page state from web events: a finished load shows the content, an error
 * shows its message, and a page start changes nothing.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.webkit.WebView;

import com.brivaza.sellerbuyer.util.WebEventListener;

/**
 * Package-private web event listener hosted by WebViewActivity.
 */
class WebPageClient implements WebEventListener {

    final WebViewActivity activity;

    WebPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url) {
        // intentionally empty
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.pageState.showContent();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl, String errorMessage) {
        // Only errorMessage reaches the page state; the code, description and failing url are
        // dropped.
        activity.pageState.showError(errorMessage);
    }
}
