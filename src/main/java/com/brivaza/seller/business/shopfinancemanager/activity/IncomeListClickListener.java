/*
 * Click handler that passes any click on its view to IncomeListActivity.showWithdrawMenu.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;

class IncomeListClickListener implements View.OnClickListener {
    final IncomeListActivity activity;

    IncomeListClickListener(IncomeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showWithdrawMenu();
    }
}
