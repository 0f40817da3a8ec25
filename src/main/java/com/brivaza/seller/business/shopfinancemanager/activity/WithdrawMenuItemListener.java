/*
 * Handles a choice in the withdraw menu. Every position opens WithdrawActivity and finishes the
 * bill list, so going back from withdrawal does not return to the list.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.content.Intent;

import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.dialog.MenuItemListener;

class WithdrawMenuItemListener implements MenuItemListener{
    final BillListActivity activity;

    WithdrawMenuItemListener(BillListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(MenuDialog dialog, int position) {
        activity.startActivity(new Intent(activity, WithdrawActivity.class));
        activity.finish();
    }
};
