/*
 * On each reload request, loads the activity's url field into its web view again, so that field
 * decides what is fetched.
 */
package com.brivaza.seller.business.fast_upload.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

/**
 * Package-private reload listener hosted by WebViewActivity.
 */
class ReloadListener implements PageReloadListener {

    final WebViewActivity activity;

    ReloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.webView.loadUrl(activity.url);
    }
}
