package com.brivaza.seller.business.shopinfomation;

import android.view.View;

class ShopProfileClickListener implements View.OnClickListener {

    private final ShopInfoProfileActivity activity;

    ShopProfileClickListener(ShopInfoProfileActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Every click, whatever the view, calls saveDescription on the activity.
     */
    @Override
    public void onClick(View v) {
        activity.saveDescription();
    }

}
