/*
 * Reload listener for the notice page's error view, where a retry requests the notice again
 * through loadNotice.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class NoticeRetryListener implements PageReloadListener {

    final NoticeActivity activity;

    NoticeRetryListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.loadNotice();
    }
}
