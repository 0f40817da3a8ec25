/*
 * Receives the shop category list for ShopInfoActivity2 and closes the wait dialog. On success it
 * stores the categories and opens the category picker; only API errors are toasted.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.seller.model.shop.ShopCategory;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class ShopCategoryLoadCallback implements ResponseCallback<ArrayList<ShopCategory>> {

   final ShopInfoActivity2 activity;

   ShopCategoryLoadCallback(ShopInfoActivity2 activity) {
       this.activity = activity;
   }
    
    @Override
    public void onResult(ApiResult<ArrayList<ShopCategory>> result) {
        activity.waitDialog.dismiss();

        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else if (activity.categoryDialog==null){
            activity.categories = result.getData();
            activity.showCategoryDialog();
        }
    }
}
