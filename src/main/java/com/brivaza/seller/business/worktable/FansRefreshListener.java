/*
 * Asks ShopFansActivity for the next page of fans when the list footer requests more, using its
 * current cursor.
 */
package com.brivaza.seller.business.worktable;

import com.brivaza.framework.widget.FooterCallback;

class FansRefreshListener implements FooterCallback {

    final ShopFansActivity activity;

    FansRefreshListener(ShopFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadFans();
    }
}
