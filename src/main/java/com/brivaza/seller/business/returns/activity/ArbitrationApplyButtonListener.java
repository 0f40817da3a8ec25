package com.brivaza.seller.business.returns.activity;

import android.view.View;

/**
 * Same effect as ArbitrationApplyListener: both only call openArbitration().
 */
class ArbitrationApplyButtonListener implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    ArbitrationApplyButtonListener(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openArbitration();
    }
}
