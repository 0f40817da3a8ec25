/*
 * Menu listener for ShopFinanceActivity. It ignores the position, so any chosen item opens the
 * bill list.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.dialog.MenuItemListener;

class ShopFinanceDialogListener implements MenuItemListener {
    final ShopFinanceActivity activity;

    ShopFinanceDialogListener(ShopFinanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(MenuDialog menuDialog, int position) {
        activity.openBillList();
    }
}
