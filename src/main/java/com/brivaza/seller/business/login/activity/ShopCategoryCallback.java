/*
 * Receives the shop category list for EditStoreInfoActivity2 and shows it in a single-wheel picker
 * dialog opened on the currently chosen category. The dialog is built only when the activity has
 * none and is kept in its categoryAdapter field. ShopCategorySelectListener, given this callback,
 * writes the user's pick back into the activity.
 */
package com.brivaza.seller.business.login.activity;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.common.dialog.SingleWheelDialog;
import com.brivaza.seller.model.shop.ShopCategory;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class ShopCategoryCallback implements ResponseCallback<ArrayList<ShopCategory>> {
    final EditStoreInfoActivity2 activity;

    ShopCategoryCallback(EditStoreInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<ArrayList<ShopCategory>> result) {
        if (!result.hasError()) {
            // Replaced on every successful reply; the select listener looks up picks by index in
            // this list.
            activity.categories = result.getData();
            if (activity.categoryAdapter == null) {
                activity.categoryAdapter = new SingleWheelDialog<ShopCategory>(activity)
                        .setItems(activity.categories)
                        .setVisibleCount(5);
                activity.categoryAdapter.setListener(new ShopCategorySelectListener(this));
            }

            // 要找到已选择选项的索引
            int initialIndex = 0;
            for (int i = 0; i < activity.categories.size(); i++) {
                // categoryId is numeric while cateId is a string, so the id is converted before
                // comparing; for example, categoryId 12 matches cateId "12".
                if (activity.categories.get(i).getCateId().equals(String.valueOf(activity.categoryId))) {
                    initialIndex = i;
                    break;
                }
            }
            activity.categoryAdapter.setCurrentIndex(initialIndex);
            activity.categoryAdapter.show();
        } else {
            // Errors that are not API errors show nothing and no dialog.
            if (result.isApiError()) {
                ToastUtil.show(activity, result.getErrorMessage());
            }
        }
    }
}
