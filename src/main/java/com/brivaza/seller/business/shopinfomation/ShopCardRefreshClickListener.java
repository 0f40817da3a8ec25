/*
 * Click handler that opens card editing only once loaded is true, which ShopCardLoadCallback sets
 * on a non-cached result. Before that it just toasts a refreshing notice.
 */
package com.brivaza.seller.business.shopinfomation;

import android.view.View;

import com.brivaza.seller.R;

class ShopCardRefreshClickListener implements View.OnClickListener {
    
    final ShopCardActivity activity;
    
    ShopCardRefreshClickListener(ShopCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.loaded) {
            activity.editCard();
        } else {
            activity.showLongToastResource(R.string.general_refreshing);
        }
    }

}
