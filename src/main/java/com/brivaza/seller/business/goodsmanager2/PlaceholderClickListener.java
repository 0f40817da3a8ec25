/*
 * Click listener holding an OffShelfGoodsFragment; its onClick body is empty, so clicks have no
 * effect.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.view.View;
import android.view.View.OnClickListener;

class PlaceholderClickListener implements OnClickListener {
    final OffShelfGoodsFragment owner;

    PlaceholderClickListener(OffShelfGoodsFragment f) {
        owner = f;
    }

    @Override
    public void onClick(View v) {

    }
}
