/*
 * Keeps a reference to OffShelfGoodsFragment and serves as the click listener that fragment sets
 * on its no-network layout.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.view.View;

class NoNetClickListener implements View.OnClickListener {
    final OffShelfGoodsFragment owner;

    NoNetClickListener(OffShelfGoodsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
