/*
 * Calls the fragment's onStatesDismissed hook when the states popup closes; the base hook is empty
 * unless overridden.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.widget.PopupWindow;

class StatesPopupDismissListener implements PopupWindow.OnDismissListener {

    final BaseGoodsManagerFragment fragment;

    StatesPopupDismissListener(BaseGoodsManagerFragment that) {
        fragment = that;
    }
    @Override
    public void onDismiss() {
        fragment.onStatesDismissed();
    }
}
