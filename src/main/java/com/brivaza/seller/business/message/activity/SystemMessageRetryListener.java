/*
 * Reload listener for the error page that repeats the first-page request but, unlike refresh,
 * leaves the activity's loadType field as it is.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class SystemMessageRetryListener implements PageReloadListener {

    final SystemMessageActivity activity;

    SystemMessageRetryListener(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.loadMessages(null, 0);
    }
}
