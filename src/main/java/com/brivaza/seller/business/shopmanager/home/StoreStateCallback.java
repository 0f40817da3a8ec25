/*
 * Handles the reply that carries the store's state for the shop home fragment. An API error is
 * shown as a toast. On success the numeric state is written into the fragment's storeState field.
 * The entity-certification step is opened only when the callback was built with reloadOnSuccess
 * set.
 */
package com.brivaza.seller.business.shopmanager.home;

import com.brivaza.seller.model.shop.new_certificate.StoreState;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class StoreStateCallback implements ResponseCallback<StoreState> {

    final ShopHomeFragment shopManager;

    final boolean reloadOnSuccess;

    StoreStateCallback(final ShopHomeFragment shopManager, final boolean reloadOnSuccess) {
        this.shopManager = shopManager;
        this.reloadOnSuccess = reloadOnSuccess;
    }

    @Override
    public void onResult(final ApiResult<StoreState> apiResult) {
        if (apiResult.hasError()) {
            // 响应数据失败，接口拉取错误
            if (apiResult.isApiError()) {
                shopManager.showToast(apiResult.getErrorMessage());
            }
        } else {
            String state = apiResult.getData().getResult();

            // Null or empty results become "0"; without this, Integer.parseInt would throw on
            // them.
            if (state == null || state.isEmpty()) {
                state = "0";
            }

            shopManager.storeState = Integer.parseInt(state);
            // The flag lets the same callback serve a silent refresh (false) or a refresh that
            // continues into certification (true).
            if (reloadOnSuccess) {
                shopManager.openEntityCertification();
            }
        }
    }
}
