/*
 * Handles the result of adding checked customers. It hides the loading view and shows a toast for
 * API errors or an empty list. Otherwise it broadcasts a customer-data update and opens
 * LockFansActivity with the returned list for a result, using request code 1.
 */
package com.brivaza.seller.business.spreadshop;

import android.content.Intent;

import com.brivaza.seller.R;
import com.brivaza.seller.business.lockfans.activity.LockFansActivity;
import com.brivaza.seller.model.lockfans.SuoFenBean;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class LockFansCallback implements ResponseCallback<ArrayList<SuoFenBean>> {
    
    final SpreadCustomerFragment owner;
    
    LockFansCallback(SpreadCustomerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ApiResult<ArrayList<SuoFenBean>> result) {

        // Loading is hidden before any branch, so it also closes on errors.
        if (owner.activity != null) owner.activity.hideLoading();
    
        if (result.hasError()) {
            // 请求出错
            if (result.isApiError()) {
                // Only API errors get a toast; other failures end silently.
                owner.showToast(result.getErrorMessage());
            }
    
        } else {
    
            ArrayList<SuoFenBean> suoFenList = result.getData();
    
            if (suoFenList == null || suoFenList.size() < 1) {
                owner.showToastResource(R.string.customer_footprint_no_customer_tip);
            } else {
                // The broadcast and the launch both need the activity as context, so neither
                // happens once the fragment is detached.
                if (owner.activity != null) {
                    owner.activity.sendBroadcast(new Intent("com.brivaza.seller.receiver.action.update.customer.data"));
                    owner.startActivityForResult(LockFansActivity.newIntent(owner.activity, suoFenList, 5, 0), 1);
                }
            }
        }
    }
}
