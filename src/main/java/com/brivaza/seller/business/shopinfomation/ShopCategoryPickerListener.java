package com.brivaza.seller.business.shopinfomation;

import com.brivaza.seller.common.dialog.SingleWheelCallback;
import com.brivaza.seller.model.shop.ShopCategory;

/**
 * Wheel callback for the category picker. The cateId of the category at the submitted index is
 * what gets sent.
 */
class ShopCategoryPickerListener implements SingleWheelCallback {

    ShopCategory selectedCategory;
    
    final ShopInfoActivity2 activity;
    
    ShopCategoryPickerListener(ShopInfoActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel() {
    }

    @Override
    public void onSubmit(final int index) {
        activity.categoryDialog.dismiss();
        activity.waitDialog.show();
        
        // Local state is left alone here; ShopCategorySaveCallback updates it once the server
        // accepts.
        activity.shopManager.setBaseInfo("cateId", activity.categories.get(index).getCateId(), //$NON-NLS-1$,
                new ShopCategorySaveCallback(this, index));
    }

}
