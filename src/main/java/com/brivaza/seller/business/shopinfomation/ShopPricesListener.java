/*
 * Passes the two wheel positions chosen in the double-wheel price dialog to applyPriceRange on
 * ShopInfoPricesActivity; cancelling does nothing.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.seller.common.dialog.DoubleWheelListener;

class ShopPricesListener implements DoubleWheelListener {

    final ShopInfoPricesActivity activity;
    
    ShopPricesListener(ShopInfoPricesActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCancel() {
    }

    @Override
    public void onSubmit(int leftIndex, int rightIndex) {
        activity.applyPriceRange(leftIndex, rightIndex);
    }
}
