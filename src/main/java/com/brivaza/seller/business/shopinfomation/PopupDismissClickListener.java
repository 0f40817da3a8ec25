/*
 * Click handler that closes the PopupWindow passed to it at construction whenever the view it is
 * set on is tapped, whichever view that is.
 */
package com.brivaza.seller.business.shopinfomation;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {
    
    final ShopInfoActivity activity;
    
    final PopupWindow popupWindow;
    
    PopupDismissClickListener(ShopInfoActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }

}
