/*
 * Holds one ReturnsDetailActivity and, on any click of its view, calls that activity's
 * openBillList().
 */
package com.brivaza.seller.business.returns.activity;

import android.view.View;

/**
 * Calls openBillList(), as the button and link variants do.
 */
class ReturnsDetailPListenerC implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    ReturnsDetailPListenerC(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openBillList();
    }
}
