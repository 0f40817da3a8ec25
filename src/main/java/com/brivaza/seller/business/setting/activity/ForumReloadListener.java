/*
 * Retries the forum page from the error view by loading the URL that webClient reports as current,
 * instead of building the login URL again.
 */
package com.brivaza.seller.business.setting.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class ForumReloadListener implements PageReloadListener {

	final ForumActivity activity;

	ForumReloadListener(ForumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReload() {
		activity.webView.loadUrl(activity.webClient.getCurrentUrl());
	}

}
