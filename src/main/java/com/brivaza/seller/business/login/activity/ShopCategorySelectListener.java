/*
 * Wheel selection listener that closes the category dialog and stores the picked category's id and
 * name on EditStoreInfoActivity2, which it reaches through the owning ShopCategoryCallback.
 */
package com.brivaza.seller.business.login.activity;

import com.brivaza.seller.common.dialog.SingleWheelListener;
import com.brivaza.seller.model.shop.ShopCategory;

class ShopCategorySelectListener implements SingleWheelListener {
    final ShopCategoryCallback parent;

    ShopCategorySelectListener(ShopCategoryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(int index) {
        parent.activity.categoryAdapter.dismiss();

        // index points into the activity's categories list, the list the dialog was given when it
        // was built.
        ShopCategory item = parent.activity.categories.get(index);
        // Integer.valueOf throws NumberFormatException if cateId is not a decimal number.
        parent.activity.categoryId = Integer.valueOf(item.getCateId());
        parent.activity.categoryLabel.setText(item.getCateName());
    }
}
