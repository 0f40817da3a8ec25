/*
 * Connects the page's reload request to UserCardActivity.loadCardInfo, so each reload fetches the
 * card info again.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class UserCardRefreshListener implements PageReloadListener {
    final UserCardActivity activity;
    UserCardRefreshListener(final UserCardActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onReload() {
        activity.loadCardInfo();
    }
    
}
