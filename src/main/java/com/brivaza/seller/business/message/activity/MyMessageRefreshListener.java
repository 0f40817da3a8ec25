/*
 * On pull-to-refresh, restores the record list from its backup copy, reloads conversations and
 * message counts, and rebinds the logged-in user to the IM binder.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.framework.widget.RefreshCallback;

class MyMessageRefreshListener implements RefreshCallback {

    final MyMessageActivity activity;

    MyMessageRefreshListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Clearing first keeps the list from holding the backup records twice.
        activity.records.clear();
        activity.records.addAll(activity.backupRecords);
        activity.loadConversationRecords();
        activity.loadMessageCount();
        if (activity.session.isLoggedIn()) {
            activity.imBinder.bindUser(activity.userId);
        }
    }
}
