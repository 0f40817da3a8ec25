/*
 * Handles the reply to a status request for the shop home fragment. On success it records the
 * state and continues the share flow. On an API error it only shows the server's message. In every
 * case it then closes the fragment's progress dialog if it is still showing.
 */
package com.brivaza.seller.business.shopmanager.home;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class StatusCallback implements ResponseCallback<String> {

    final ShopHomeFragment shopManager;

    StatusCallback(final ShopHomeFragment shophomeFragment) {
        this.shopManager = shophomeFragment;
    }

    @Override
    public void onResult(final ApiResult<String> apiResult) {
        if (apiResult.hasError()) {
            // 响应数据失败，接口拉取错误
            if (apiResult.isApiError()) {
                shopManager.showToast(apiResult.getErrorMessage());
            }
        } else {
            String state = apiResult.getData();
            // Only the exact string "1" counts as state 1; any other value, including null,
            // becomes 0.
            shopManager.storeState = "1".equals(state) ? 1 : 0;
            shopManager.shareStoreClick();
        }

        // Runs after both branches, so the dialog closes on success and on failure alike.
        if (shopManager.progressDialog.isShowing()) {
            shopManager.progressDialog.dismiss();
        }
    }
}
