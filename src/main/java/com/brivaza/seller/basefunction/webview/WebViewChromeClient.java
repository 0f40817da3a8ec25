/*
 * Reports page load progress to the activity's progress bar and, when the activity allows it,
 * copies each page's title into the top bar.
 */
package com.brivaza.seller.basefunction.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (activity.progressWebView != null) {

            activity.progressWebView.updateProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The title is read back from webView rather than taken from the title argument. The
        // checks skip the update once the activity is finishing.
        if (activity.refreshTitle && !activity.isFinishing() && activity.webView != null) {
            activity.getTopBarHelper().setTitle(activity.webView.getTitle());
        }
    }
}
