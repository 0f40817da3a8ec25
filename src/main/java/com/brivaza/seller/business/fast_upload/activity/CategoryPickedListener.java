/*
 * Connects the category chooser to the fast-upload activity: selecting a category records its id
 * and starts a reload, and confirming sets the shown name.
 */
package com.brivaza.seller.business.fast_upload.activity;

import com.brivaza.seller.business.fast_upload.dialog.CategoryChooserListener;

/**
 * 选择类目：记录类目ID并读取该类目的最大重量，确认后显示类目名称并读取颜色尺码
 */
class CategoryPickedListener implements CategoryChooserListener {

    final GoodsFastUploadActivity activity;

    CategoryPickedListener(GoodsFastUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String selectedCategoryName) {
        activity.setCategoryName(selectedCategoryName);
    }

    @Override
    public void onCateSelected(String cateId) {
        activity.categoryId = cateId;
        activity.uploadArgs.setCate_id(cateId);
        // 类目变了，属性需要重新读取
        activity.propertiesDialog = null;
        // Only the category data load runs here; the name label waits until onConfirm.
        activity.loadCategoryData();
    }
}
