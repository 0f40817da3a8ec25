/*
 * Menu listener that opens the reply dialog whichever item is chosen. Both the position and the
 * dialog are ignored, so every entry of the menu leads to the same action.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.dialog.MenuItemListener;

class ReputationPrimaryMenuListener implements MenuItemListener {
    
    final ShopReputationActivity2 activity;
    
    ReputationPrimaryMenuListener(ShopReputationActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(MenuDialog dialog, int position) {
        activity.showReplyDialog();
    }
    
}
