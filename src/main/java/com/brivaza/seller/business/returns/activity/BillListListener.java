package com.brivaza.seller.business.returns.activity;

import android.view.View;

/**
 * Calls openBillList(), as the button and link variants do.
 */
class BillListListener implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    BillListListener(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openBillList();
    }
}
