/*
 * Loads card info into ShopCardActivity and drives its page states. No connection shows a
 * no-network message, while other errors show the error view and toast API messages. Success binds
 * the data, using an empty CardInfo when the payload is null, and shows the content.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.CardInfo;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ShopCardLoadCallback implements ResponseCallback<CardInfo> {
    
    final ShopCardActivity activity;
    
    ShopCardLoadCallback(ShopCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<CardInfo> result) {
        if (result.hasError()) {
            if (result.isNoConnection()) {
                activity.pageLayout.showMessage(
                        activity.getString(R.string.no_net_tip),
                        R.drawable.pic_img_nonetwork);
            } else {
                if (result.isApiError()) {
                    activity.showLongToast(result.getErrorMessage());
                }
                activity.pageLayout.showError();
            }
            activity.progressDialog.dismiss();
        } else {
            activity.cardInfo = result.getData();
            if (activity.cardInfo == null) {
                activity.cardInfo = new CardInfo();
            }
            activity.bindCardInfo();
            // A cached result is drawn but neither dismisses the progress dialog nor sets loaded.
            // ShopCardRefreshClickListener therefore keeps refusing edits until the network result
            // arrives.
            if (!result.isFromCache()) {
                activity.progressDialog.dismiss();
                activity.loaded = true;
            }
            activity.pageLayout.showContent();
        }
    }

}
