/*
 * Calls the fragment's onFilterDismissed hook when the screening popup closes; the base hook is
 * empty until a subclass overrides it.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.widget.PopupWindow;

class FilterPopupDismissListener implements PopupWindow.OnDismissListener {
    final BaseGoodsManagerFragment fragment;

    FilterPopupDismissListener(BaseGoodsManagerFragment that) {
        fragment = that;
    }
    @Override
    public void onDismiss() {
        fragment.onFilterDismissed();
    }
}
