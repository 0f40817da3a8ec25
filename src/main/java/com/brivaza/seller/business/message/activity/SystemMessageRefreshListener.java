/*
 * On pull-to-refresh, resets the activity's load type to null and requests the first page again
 * with date 0.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.framework.widget.RefreshCallback;

class SystemMessageRefreshListener implements RefreshCallback {

    final SystemMessageActivity activity;

    SystemMessageRefreshListener(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadType = null;
        activity.loadMessages(null, 0);
    }
}
