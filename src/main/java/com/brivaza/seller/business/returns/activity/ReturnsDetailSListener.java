/*
 * Click handler holding one ReturnsDetailActivity. Any click on its view calls that activity's
 * confirmDelayReceipt().
 */
package com.brivaza.seller.business.returns.activity;

import android.view.View;

/**
 * Only opens the delay-receipt confirmation through confirmDelayReceipt().
 */
class ReturnsDetailSListener implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    ReturnsDetailSListener(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDelayReceipt();
    }
}
