/*
 * Passes each tap on the done button to the quantity screen's submit method, with no checks of its
 * own.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.view.View;

/**
 * 完成按钮监听
 */
class SmallQuantityClickListener implements View.OnClickListener {
    final ShopSmallQuantityActivity activity;

    SmallQuantityClickListener(final ShopSmallQuantityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submit();
    }
}
