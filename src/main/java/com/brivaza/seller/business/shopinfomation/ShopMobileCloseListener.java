/*
 * Click listener that finishes ShopInfoMobileActivity whatever view was clicked, without setting a
 * result itself.
 */
package com.brivaza.seller.business.shopinfomation;

import android.view.View;

class ShopMobileCloseListener implements View.OnClickListener{
    
    final ShopInfoMobileActivity activity;
    
    ShopMobileCloseListener(ShopInfoMobileActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
        
    }

}
