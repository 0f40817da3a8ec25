/*
 * Any click on the view this handler is set on calls backToOrderList() on the
 * ReturnsDetailActivity stored at construction.
 */
package com.brivaza.seller.business.returns.activity;

import android.view.View;

/**
 * Calls backToOrderList(), as BackToOrderListButtonListener does.
 */
class ReturnsDetailAListenerB implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    ReturnsDetailAListenerB(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.backToOrderList();
    }
}
