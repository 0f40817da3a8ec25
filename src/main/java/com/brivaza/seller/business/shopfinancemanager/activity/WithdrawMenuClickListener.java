/*
 * Opens the withdraw menu on click through the bill list activity's showWithdrawMenu.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;

class WithdrawMenuClickListener implements View.OnClickListener
{
    final BillListActivity activity;

    WithdrawMenuClickListener(BillListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.showWithdrawMenu();
    }
}
