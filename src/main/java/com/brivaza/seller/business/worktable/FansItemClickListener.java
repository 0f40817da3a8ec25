/*
 * Forwards a tap on a fan row to ShopFansActivity.onFansClick, which opens either the customer
 * detail screen or the add-contact screen.
 */
package com.brivaza.seller.business.worktable;

import com.brivaza.seller.business.shopmanager.adapter.FansClickListener;
import com.brivaza.seller.model.shop.Fans;

class FansItemClickListener implements FansClickListener {

    final ShopFansActivity activity;

    FansItemClickListener(ShopFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Fans fans) {
        activity.onFansClick(position, fans);
    }
}
