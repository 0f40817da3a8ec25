/*
 * Stores an access value for EntryActivity once a load finishes, then has the activity reload
 * access. The flow continues the same way on success and on error.
 */
package com.brivaza.seller.entry.activity;

import com.brivaza.seller.basefunction.net.LoadCallback;
import com.brivaza.seller.common.helper.ActivityNavigator;

class EntryLoginCallback implements LoadCallback {
    final EntryActivity activity;
    EntryLoginCallback(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // On error the saved value is the current time in whole seconds. For example, 12,345 ms
        // since the epoch gives "12".
        String access = String.valueOf(System.currentTimeMillis() / 1000);
        ActivityNavigator.saveAccess(activity, access);
        activity.loadAccess();
    }

    @Override
    public void onSuccess(String access) {

        ActivityNavigator.saveAccess(activity, access);
        activity.loadAccess();
    }
}
