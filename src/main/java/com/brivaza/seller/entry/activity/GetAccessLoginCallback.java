/*
 * GetAccessActivity's version of the login callback. It stores the returned access value, or on
 * error the current time in whole seconds, and calls addBackButton in both cases.
 */
package com.brivaza.seller.entry.activity;

import com.brivaza.seller.basefunction.net.LoadCallback;
import com.brivaza.seller.common.helper.ActivityNavigator;

class GetAccessLoginCallback implements LoadCallback {
    final GetAccessActivity activity;
    GetAccessLoginCallback(GetAccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // For example, 12,345 ms since the epoch is saved as "12".
        String access = String.valueOf(System.currentTimeMillis() / 1000);
        ActivityNavigator.saveAccess(activity, access);
        activity.addBackButton();
    }

    @Override
    public void onSuccess(String access) {
        ActivityNavigator.saveAccess(activity, access);
        activity.addBackButton();
    }
}
