/*
 * Receives the category tree for the fast-upload page and loads it into the activity's category
 * picker. When reCheckFlag is set, the callback belongs to a reload the user started. In that case
 * it also closes the loading dialog and opens the picker at the end.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.text.TextUtils;

import com.brivaza.seller.model.goods.AddGoodsCategoryData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 类目数据回调：填充类目选择框，已有类目时显示其名称；用户点击触发的重新读取在完成后打开选择框
 */
class CategoriesCallback implements ResponseCallback<AddGoodsCategoryData> {

    final GoodsFastUploadActivity activity;
    final boolean reCheckFlag;

    CategoriesCallback(GoodsFastUploadActivity activity, boolean reCheckFlag) {
        this.activity = activity;
        this.reCheckFlag = reCheckFlag;
    }

    @Override
    public void onResult(ApiResult<AddGoodsCategoryData> result) {
        // Without reCheckFlag the loading dialog is left alone, whatever the result.
        if (reCheckFlag) {
            activity.loadingDialog.dismiss();
        }
        if (activity.checkResult(result)) {
            AddGoodsCategoryData data = result.getData();
            // Each setter is skipped when its list is missing, so the picker keeps whatever it
            // already held for that list.
            if (data.getBasicCategoryData() != null) {
                activity.categoryPicker.setCategories(data.getBasicCategoryData());
            }
            if (data.getHistory_cate() != null) {
                activity.categoryPicker.setHistoryCategories(data.getHistory_cate());
            }
            // An empty id or "0" means no category is chosen yet, so nothing is selected.
            if (!TextUtils.isEmpty(activity.categoryId) && !"0".equals(activity.categoryId)) {
                // The label shows the selected category's name, and its colours and sizes are loaded.
                activity.categoryPicker.selectCategoryById(activity.categoryId);
                activity.setCategoryName(null);
            }
            // With no categories the picker stays closed even on a user reload; a failed result
            // skips this whole block.
            if (reCheckFlag && !activity.categoryPicker.isCategoriesEmpty()) {
                activity.categoryPicker.show();
            }
        }
    }
}
