/*
 * Dismiss listener for a PopupWindow whose onDismiss does nothing, so closing the popup starts no
 * further work.
 */
package com.brivaza.seller.business.shopinfomation;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    
    final ShopInfoActivity activity;
    
    PopupDismissListener(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    }

}
