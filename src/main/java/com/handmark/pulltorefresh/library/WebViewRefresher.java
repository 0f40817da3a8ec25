/*
 * Refresh listener that reloads the pulled WebView's current page.
 */
package com.handmark.pulltorefresh.library;

import android.webkit.WebView;

final class WebViewRefresher implements OnRefreshListener<WebView> {

	@Override
	public void onRefresh(PullToRefreshBase<WebView> refreshView) {
		refreshView.getRefreshableView().reload();
	}
}
