/*
 * Handles the response that loads the business-model list for ShopInfoActivity. The loading dialog
 * is dismissed first in every case, and only API errors are toasted. On success the list is stored
 * on the activity and the picker dialog is opened.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.seller.model.shop.BusinessModel;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class BusinessListLoadCallback implements ResponseCallback<ArrayList<BusinessModel>> {
    
    final ShopInfoActivity activity;
    
    BusinessListLoadCallback(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<ArrayList<BusinessModel>> result) {
        activity.loadingDialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else if(activity.businessModelDialog == null){
            activity.businessModels = result.getData();
            activity.showBusinessModelDialog();
        }
    }

}
