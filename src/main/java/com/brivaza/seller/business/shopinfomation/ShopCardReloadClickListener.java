/*
 * Click handler that only calls sendCardBySms on ShopCardActivity; the clicked view is not used.
 */
package com.brivaza.seller.business.shopinfomation;

import android.view.View;

class ShopCardReloadClickListener implements View.OnClickListener {
    
    final ShopCardActivity activity;
    
    ShopCardReloadClickListener(ShopCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendCardBySms();
    }

}
