/*
 * Menu listener that opens the delete-reply menu whichever item is chosen. Both the position and
 * the dialog are ignored, so every entry leads to the same action.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.dialog.MenuItemListener;

class ReputationSecondaryMenuListener implements MenuItemListener {
    
    final ShopReputationActivity2 activity;
    
    ReputationSecondaryMenuListener(ShopReputationActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(MenuDialog dialog, int position) {
        activity.showDeleteReplyMenu();
    }

}
