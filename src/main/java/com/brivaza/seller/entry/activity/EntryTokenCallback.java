/*
 * Handles the access-token response on EntryActivity. A returned token is saved and API errors are
 * shown as toasts, and navigateNext runs in every case.
 */
package com.brivaza.seller.entry.activity;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.common.helper.ActivityNavigator;
import com.brivaza.seller.config.AppConstants;
import com.brivaza.seller.model.token.AccessToken;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class EntryTokenCallback implements ResponseCallback<AccessToken> {
    final EntryActivity activity;
    EntryTokenCallback(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<AccessToken> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                ToastUtil.show(activity, result.getErrorMessage());
            }
        } else {
            AccessToken token = result.getData();
            // A successful result with no token saves nothing but still moves on.
            if (null != token) {
                AppConstants.appVersionName = token.getAccesstoken();
                ActivityNavigator.saveAccess(activity, token);
            }
        }
        // Runs after both branches, so a failed token request does not stop the entry flow.
        activity.navigateNext();
    }
}
