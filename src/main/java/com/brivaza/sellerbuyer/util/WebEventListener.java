/*
 * Callbacks for a WebView's page start, finish and load error; the error one also carries a
 * message for the user.
 */
package com.brivaza.sellerbuyer.util;

import android.webkit.WebView;

/**
 * Page events that HybridWebViewClient passes on.
 */
public interface WebEventListener {
    void onPageStarted(WebView view, String url);

    void onPageFinished(WebView view, String url);

    /**
     * @param errorMessage text to show the user for this error
     */
    void onReceivedError(WebView view, int errorCode, String description, String failingUrl,
            String errorMessage);
}
