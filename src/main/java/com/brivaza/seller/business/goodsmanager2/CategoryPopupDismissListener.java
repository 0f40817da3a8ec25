/*
 * Calls the fragment's onFilterDismissed hook when the category popup closes; the base hook does
 * nothing unless a subclass overrides it.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.widget.PopupWindow;

class CategoryPopupDismissListener implements PopupWindow.OnDismissListener {

    final BaseGoodsManagerFragment fragment;

    CategoryPopupDismissListener(BaseGoodsManagerFragment that) {
        fragment = that;
    }
    @Override
    public void onDismiss() {
        fragment.onFilterDismissed();
    }
}
