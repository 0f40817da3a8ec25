/*
 * Handles the server reply to saving a chosen category, closing the wait dialog first. On success
 * it shows the server's message and applies the category at index to the picker's
 * selectedCategory, the shop info's cateId and the category label.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ShopCategorySaveCallback implements ResponseCallback<String> {

    final ShopCategoryPickerListener picker;

    /**
     * Position in activity.categories that was submitted from the wheel; it is read again when the
     * reply arrives, so the list must still hold the same entries then.
     */
    final int index;

    ShopCategorySaveCallback(ShopCategoryPickerListener listener, int index) {
        this.picker = listener;
        this.index = index;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        picker.activity.waitDialog.dismiss();

        if (result.hasError()) {
            // Only network errors are toasted here; API errors end silently.
            if (result.isNetworkError()) {
                picker.activity.showLongToast(result.getErrorMessage());
            }
        } else {
            String message = result.getData();
            picker.activity.showLongToast(message);

            picker.selectedCategory =
                    picker.activity.categories.get(index);
            picker.activity.shopInfo
                    .setCateId(picker.selectedCategory.getCateId());
            picker.activity.categoryView.setText(picker.selectedCategory
                    .getCateName());
        }
    }
}
