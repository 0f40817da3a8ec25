/*
 * Handles the category-list response for ShopInfoActivity by closing the loading dialog and then
 * either toasting an error or storing the list and opening the main category picker.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.seller.model.shop.ShopCategory;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class CategoryListCallback implements ResponseCallback<ArrayList<ShopCategory>> {
    final ShopInfoActivity activity;

    CategoryListCallback(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<ArrayList<ShopCategory>> result) {
        activity.loadingDialog.dismiss();
        if (result.hasError()) {
            // Only API errors are shown, and any other failure ends silently.
            if (result.isApiError()) {
                activity.showToast(result.getErrorMessage());
            }
        } else {
            // When the picker already exists, the new list is neither stored nor shown again.
            if (activity.mainCategoryDialog == null) {
                activity.categories = result.getData();
                activity.showMainCategoryDialog();
            }
        }
    }
}
