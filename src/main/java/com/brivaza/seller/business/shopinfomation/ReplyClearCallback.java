/*
 * Handles the response to clearing the seller's reply on a reputation entry. API errors are
 * toasted. Success toasts the server message, blanks the reply on the entry at
 * activity.selectedIndex and redraws the list, so selectedIndex must still name that entry when
 * the response arrives.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.shop.ShopEvaluateData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ReplyClearCallback implements ResponseCallback<String> {
    
    final ShopReputationActivity2 activity;
    
    ReplyClearCallback(ShopReputationActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                ToastUtil.show(activity, result.getErrorMessage());
            }
        } else {
            String message = result.getData();
            ToastUtil.show(activity, message);
            ShopEvaluateData.list element = activity.evaluateList.get(activity.selectedIndex);
            // An empty reply makes ReputationListAdapter hide the reply line and show that row's
            // reply button again.
            element.setSellerReply("");
            activity.adapter.notifyDataSetChanged();
        }
    }

}
