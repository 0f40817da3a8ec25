/*
 * Handles page lifecycle events for WebViewActivity. A load error sets the activity's loadFailed
 * flag and swaps the web container for an empty layout. A finished page is shown only if no error
 * was flagged, and every link is loaded in the same WebView.
 */
package com.brivaza.seller.basefunction.webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivaza.seller.R;

class WebViewPageClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // onReceivedError can arrive before this callback, so the flag decides which of the two
        // layouts stays visible.
        if (!activity.loadFailed) {
            view.setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.pwv_contain).setVisibility(View.GONE);
            activity.findViewById(R.id.shop_school_empty_layout).setVisibility(View.VISIBLE);

        }
        activity.pageLoading = false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.loadFailed = true;
        activity.findViewById(R.id.pwv_contain).setVisibility(View.GONE);
        activity.findViewById(R.id.shop_school_empty_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView not to handle the link itself. The URL is loaded here
        // after configureSettings is reapplied, so links stay inside this screen.
        activity.configureSettings(activity.webView, activity.webView.getSettings());
        activity.webView.loadUrl(url);
        return true;
    }
}
