/*
 * Handles the reply-submission response after closing the progress dialog. API errors are toasted.
 * Success toasts the server message, writes the reply text held by this callback onto the entry at
 * activity.selectedIndex and redraws the list.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.shop.ShopEvaluateData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ReplySubmitCallback implements ResponseCallback<String> {
    
    final ShopReputationActivity2 activity;
    
    final String reply;
    
    ReplySubmitCallback(ShopReputationActivity2 activity, String reply) {
        this.activity = activity;
        this.reply = reply;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        activity.progressDialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                ToastUtil.show(activity, result.getErrorMessage());
            }
        } else {
            String message = result.getData();
            ToastUtil.show(activity, message);
            ShopEvaluateData.list element = activity.evaluateList.get(activity.selectedIndex);
            // The locally held text is applied instead of reloading the list. Once it is
            // non-empty, the adapter shows it as the seller's reply and hides the row's reply
            // button.
            element.setSellerReply(reply);
            activity.adapter.notifyDataSetChanged();
        }
    }

}
