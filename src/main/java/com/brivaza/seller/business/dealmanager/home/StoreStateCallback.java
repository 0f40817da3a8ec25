/*
 * Handles the store-state response requested by DealHomeFragment.requestStoreState. On success it
 * copies the result and promise fields into the fragment. When the result is "1", request type 1
 * opens a certification screen and type 2 shares the store. Any other result shows a toast naming
 * the action held in the buffer. An error result produces no visible change.
 */
package com.brivaza.seller.business.dealmanager.home;

import android.content.Intent;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.business.shopcertificate.activity.ShopCertificateActivity;
import com.brivaza.seller.business.shopnewcertificate.EntityVerifyBlankActivty;
import com.brivaza.seller.model.shop.new_certificate.StoreState;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 获取店铺状态响应回调
 *
 */
class StoreStateCallback implements ResponseCallback<StoreState> {

    final DealHomeFragment fragment;
    /**
     * Same value passed to requestStoreState: 1 for certification, 2 for sharing.
     */
    final int requestType;
    /**
     * Holds the action name appended to the toast text when the store result is not "1".
     */
    final StringBuffer buffer;

    StoreStateCallback(final DealHomeFragment fragment, final int requestType, final StringBuffer buffer) {
        this.fragment = fragment;
        this.requestType = requestType;
        this.buffer = buffer;
    }

    @Override
    public void onResult(ApiResult<StoreState> result) {
        if (result.hasError()) {
            if (result.isApiError()) {

            }
        } else {
            StoreState state = result.getData();
            String storeResult = state.getResult();
            fragment.authResult = storeResult;
            fragment.promiseState = state.getIs_promise();
            LogUtil.log("mine", fragment.promiseState + ":在这里获取状态的信息");
            // Comparing from the literal side means a null result falls through to the toast
            // instead of throwing.
            if (("1").equals(storeResult)) {
                if (requestType == 1) {
                    // A promise state of "14" opens EntityVerifyBlankActivty. Any other value,
                    // including null, opens ShopCertificateActivity.
                    if (("14").equals(fragment.promiseState)) {
                        fragment.startActivity(new Intent(fragment.getActivity(), EntityVerifyBlankActivty.class));
                    } else {
                        fragment.startActivity(new Intent(fragment.getActivity(), ShopCertificateActivity.class));
                    }
                } else if (requestType == 2) {
                    fragment.shareStore();
                }
            } else {
                fragment.showToast("店铺未开启，暂不能进行" + buffer.toString());
            }
        }


    }
}
