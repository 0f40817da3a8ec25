/*
 * Ends the owner's refresh once the WebView reports 100 percent progress. Lower values are
 * ignored, so this client never ends a refresh for a load that stops short.
 */
package com.handmark.pulltorefresh.library;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

	final PullToRefreshWebView refreshView;

	ProgressChromeClient(PullToRefreshWebView refreshView) {
		this.refreshView = refreshView;
	}

	@Override
	public void onProgressChanged(WebView webView, int newProgress) {
		if (newProgress == 100) {
			// Webview has finished loading
			refreshView.onRefreshComplete();
		}
	}
}
