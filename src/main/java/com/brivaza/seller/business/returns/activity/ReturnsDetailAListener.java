/*
 * Click handler for ReturnsDetailActivity. It ignores which view was clicked and calls
 * backToOrderList() on the activity it was built with.
 */
package com.brivaza.seller.business.returns.activity;

import android.view.View;

/**
 * Same effect as BackToOrderListListener: both call backToOrderList().
 */
class ReturnsDetailAListener implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    ReturnsDetailAListener(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.backToOrderList();
    }
}
