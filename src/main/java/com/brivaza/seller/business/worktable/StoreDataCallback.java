/*
 * Applies the store data response to the worktable fragment. Fresh data is stored, pushed to
 * PermissionChecker, shown and saved to preferences. Errors show the API message and fall back to
 * initStoreData only when no store data exists yet.
 */
package com.brivaza.seller.business.worktable;

import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class StoreDataCallback implements ResponseCallback<StoreData> {

    final WorkTableFragment2 fragment;

    StoreDataCallback(WorkTableFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResult<StoreData> result) {
        if (fragment.getActivity() == null) { // 页面已分离，不再处理
            fragment.dataLoaded = false;
            return;
        }
        fragment.hideLoading();
        if (result.hasError()) {
            if (result.isApiError()) {
                fragment.showTaskTip(result.getErrorMessage());
            }
            if (fragment.storeData == null) {
                fragment.initStoreData();
                fragment.refreshStoreInfo();
            }
        } else {
            StoreData data = result.getData();
            // A null payload keeps the previous store data and view.
            if (data != null) {
                fragment.storeData = data;
                PermissionChecker.getInstance(fragment.getContext()).update(fragment.storeData);
                fragment.refreshStoreInfo();
                ShopPreferences.saveStoreData(fragment.getActivity(), fragment.storeData);
            }
        }
        // Only network results end the pull-to-refresh, so a cached result arriving first leaves
        // the refresh in progress.
        if (!result.isFromCache()) {
            fragment.refreshView.onRefreshComplete();
        }
        // 无论如何都要还原为 false。
        fragment.dataLoaded = false;
    }
}
