/*
 * Click handler whose only action is calling openArbitration() on the ReturnsDetailActivity given
 * to its constructor.
 */
package com.brivaza.seller.business.returns.activity;

import android.view.View;

/**
 * Same effect as ArbitrationApplyListener: both only call openArbitration().
 */
class ReturnsDetailQListenerA implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    ReturnsDetailQListenerA(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openArbitration();
    }
}
