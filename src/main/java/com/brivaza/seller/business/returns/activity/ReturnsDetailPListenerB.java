/*
 * Forwards each click on its view to openBillList() on the stored ReturnsDetailActivity. It keeps
 * no state beyond that reference.
 */
package com.brivaza.seller.business.returns.activity;

import android.view.View;

/**
 * Another entry point to openBillList(), with the same effect as BillListListener.
 */
class ReturnsDetailPListenerB implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    ReturnsDetailPListenerB(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openBillList();
    }
}
