/*
 * Answers the confirm-category-change dialog. The left button only closes it. The right button
 * switches the upload to the first offered category id and starts both category loads.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.view.View;

import com.brivaza.seller.business.fast_upload.dialog.PriceDialogListener;

/**
 * 更换类目确认：确认后使用新的类目并重新读取类目数据
 */
class CategoryDialogListener implements PriceDialogListener {

    final GoodsFastUploadActivity activity;
    final String[] categoryIds;

    CategoryDialogListener(GoodsFastUploadActivity activity, String[] categoryIds) {
        this.activity = activity;
        this.categoryIds = categoryIds;
    }

    @Override
    public void onLeftClick(View v) {
        activity.categoryDialog.dismiss();
    }

    @Override
    public void onRightClick(View v) {
        activity.categoryDialog.dismiss();
        // A null or empty array only closes the dialog; ids after the first are never used, so
        // {"12","30"} selects 12.
        if (categoryIds != null && categoryIds.length > 0) {
            activity.categoryId = categoryIds[0];
            // categoryId and uploadArgs are both updated before either load starts.
            activity.uploadArgs.setCate_id(activity.categoryId);
            activity.loadCategoryData();
            activity.loadCategoryItems();
        }
    }
}
