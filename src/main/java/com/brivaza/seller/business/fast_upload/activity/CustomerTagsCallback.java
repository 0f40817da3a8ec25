/*
 * Handles the combined levels-and-tags response for CustomerVisibleSettingActivity: on success one
 * result object fills both the level and tag views before the state view switches to content, and
 * on failure the state view shows its error.
 */
package com.brivaza.seller.business.fast_upload.activity;

import com.brivaza.seller.model.goods.CustomerLevelAndTags;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Package-private response callback that consumes the combined customer
 * levels and tags result for CustomerVisibleSettingActivity.
 */
class CustomerTagsCallback implements ResponseCallback<CustomerLevelAndTags> {

    final CustomerVisibleSettingActivity activity;

    CustomerTagsCallback(CustomerVisibleSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<CustomerLevelAndTags> result) {
        if (result.hasError()) {
            // Only API errors raise a toast with the server's message; any other error goes
            // straight to the error state.
            if (result.isApiError()) {
                activity.showToast((CharSequence) result.getErrorMessage());
            }
            activity.stateView.showError();
            return;
        }
        CustomerLevelAndTags data = result.getData();
        // Levels are bound before tags, and content is shown only after both are bound.
        activity.bindLevels(data);
        activity.bindTags(data);
        activity.stateView.showContent();
    }
}
