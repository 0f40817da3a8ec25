/*
 * Connects a menu to ShopReputationActivity2.deleteSelectedComment. The entry acted on is
 * therefore chosen by the activity's own selection state at click time, not by this listener, and
 * the dialog argument is not used.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.dialog.MenuItemListener;

class ReputationDeleteConfirmListener implements MenuItemListener {
    
    final ShopReputationActivity2 activity;
    
    ReputationDeleteConfirmListener(ShopReputationActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(MenuDialog dialog, int position) {
        // Only the first item (position 0) acts, calling deleteSelectedComment. Every other position does
        // nothing.
        switch (position) {
            case 0:
                activity.deleteSelectedComment();
                break;
            default:
                break;
        }
    }

}
