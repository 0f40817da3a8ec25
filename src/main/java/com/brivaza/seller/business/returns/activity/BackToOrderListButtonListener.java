package com.brivaza.seller.business.returns.activity;

import android.view.View;

/**
 * Same effect as BackToOrderListListener: both call backToOrderList().
 */
class BackToOrderListButtonListener implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    BackToOrderListButtonListener(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.backToOrderList();
    }
}
