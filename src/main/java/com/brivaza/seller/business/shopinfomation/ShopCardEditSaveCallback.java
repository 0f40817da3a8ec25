/*
 * Finishes a card-info save for ShopCardEditActivity. The wait dialog is closed first, and API
 * errors show a generic failure toast. On success the activity's own cardInfo is returned under
 * "cardInfo" with RESULT_OK and the screen finishes.
 */
package com.brivaza.seller.business.shopinfomation;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.CardInfo;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ShopCardEditSaveCallback implements ResponseCallback<CardInfo> {
    
    final ShopCardEditActivity activity;
    
    ShopCardEditSaveCallback(ShopCardEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<CardInfo> result) {
        activity.waitDialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToastResource(R.string.general_operation_fail);
            }
        } else {
            activity.showLongToastResource(R.string.general_operation_success);
            Intent intent = new Intent();
            // The edited local cardInfo is what goes back to the caller; the response data is not
            // read at all.
            intent.putExtra("cardInfo", activity.cardInfo);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

}
