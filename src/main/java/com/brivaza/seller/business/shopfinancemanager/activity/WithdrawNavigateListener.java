/*
 * Menu listener for IncomeListActivity. Any chosen item opens WithdrawActivity and finishes the
 * income list, so going back from the withdraw screen does not return to it.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.content.Intent;

import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.dialog.MenuItemListener;

class WithdrawNavigateListener implements MenuItemListener {
    final IncomeListActivity activity;

    WithdrawNavigateListener(IncomeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(MenuDialog menuDialog, int position) {
        activity.startActivity(new Intent(activity, WithdrawActivity.class));
        activity.finish();
    }
}
