/*
 * Handles the access-token response on GetAccessActivity. A successful response saves the token
 * and finishes the activity. Any failure keeps the activity open with its refresh view visible, so
 * the user can retry.
 */
package com.brivaza.seller.entry.activity;

import android.view.View;

import com.brivaza.seller.common.helper.ActivityNavigator;
import com.brivaza.seller.config.AppConstants;
import com.brivaza.seller.model.token.AccessToken;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class GetAccessTokenCallback implements ResponseCallback<AccessToken> {
    final GetAccessActivity activity;
    GetAccessTokenCallback(GetAccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<AccessToken> result) {
        // On any error the refresh view is shown so the user can retry; an API error also shows
        // the server's message.
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showToast(result.getErrorMessage());
            }
            activity.refreshView.setVisibility(View.VISIBLE);
        } else {
            AccessToken token = result.getData();
            // A successful result without a token saves nothing, yet the activity still finishes.
            if (null != token) {
                AppConstants.appVersionName = token.getAccesstoken();
                ActivityNavigator.saveAccess(activity, token);
            }
            activity.finish();
        }
    }
}
