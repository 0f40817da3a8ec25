/*
 * Sends each click to ReturnsLogDetailActivity.toggleGoodsMore, along with the clicked view.
 */
package com.brivaza.seller.business.returns.activity;

import android.view.View;

class LogDetailClickListener implements View.OnClickListener {
    final ReturnsLogDetailActivity activity;

    LogDetailClickListener(ReturnsLogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleGoodsMore(view);
    }
}
