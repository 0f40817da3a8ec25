/*
 * Loads the next news page, setting page from the adapter's last add time, narrowed to int, before
 * calling loadNews.
 */
package com.brivaza.seller.business.worktable;

import com.brivaza.framework.widget.FooterCallback;

class ShopNewsRefreshListener implements FooterCallback {

    final ShopNewsActivity activity;

    ShopNewsRefreshListener(ShopNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.page = (int) activity.adapter.getLastAddTime();
        activity.loadNews();
    }
}
