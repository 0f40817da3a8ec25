/*
 * Each click on the view this is set on calls openArbitration() on the stored
 * ReturnsDetailActivity. The view argument is ignored.
 */
package com.brivaza.seller.business.returns.activity;

import android.view.View;

/**
 * Calls openArbitration(), the same as ArbitrationApplyButtonListener.
 */
class ReturnsDetailQListenerB implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    ReturnsDetailQListenerB(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openArbitration();
    }
}
