/*
 * Click listener holding a GoodsSearchFragment; its onClick body is empty, so clicks have no
 * effect.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.view.View;
import android.view.View.OnClickListener;

class SearchNullClickListener implements OnClickListener {
    final GoodsSearchFragment owner;

    SearchNullClickListener(GoodsSearchFragment f) {
        owner = f;
    }

    @Override
    public void onClick(View v) {

    }
}
