/*
 * Click handler that calls openBillList() on the ReturnsDetailActivity it was built with. The
 * clicked view itself is not used.
 */
package com.brivaza.seller.business.returns.activity;

import android.view.View;

/**
 * Same effect as BillListListener and BillListLinkListener: it calls openBillList().
 */
class ReturnsDetailPListenerA implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    ReturnsDetailPListenerA(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openBillList();
    }
}
