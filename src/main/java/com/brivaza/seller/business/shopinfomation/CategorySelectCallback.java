/*
 * Applies a main-category pick from the wheel dialog by recording its cateId in the activity's
 * shop info and showing its name in the category row. It then shows the loading dialog and sends
 * the id to the server.
 */
package com.brivaza.seller.business.shopinfomation;

import android.util.Log;

import com.brivaza.seller.R;
import com.brivaza.seller.business.shopmanager.view.ShopFormFieldLayoutNew;
import com.brivaza.seller.common.dialog.SingleWheelCallback;
import com.brivaza.seller.model.shop.ShopCategory;

class CategorySelectCallback implements SingleWheelCallback {
    private ShopCategory selectedCategory;
    final ShopInfoActivity activity;

    CategorySelectCallback(ShopInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCancel() {

    }

    @Override
    public void onSubmit(int index) {
        activity.mainCategoryDialog.dismiss();
        // index is used directly as a position in activity.categories, so an out-of-range index
        // makes get throw.
        selectedCategory = activity.categories.get(index);
        activity.shopInfo.setCateId(selectedCategory.getCateId());
        //更新UI
        ShopFormFieldLayoutNew row = ShopInfoActivity.getRowItem(activity, R.id.shop_info_maincategory_layout);
        row.setContent(selectedCategory.getCateName());
        Log.d("aaa", selectedCategory.getCateName());
        activity.loadingDialog.show();
        // Sends the chosen cateId, handled by a ShopInfoRequestCallback of the activity.
        activity.shopService.setBaseInfo("cateId", selectedCategory.getCateId(), new ShopInfoRequestCallback(activity));
    }
}
