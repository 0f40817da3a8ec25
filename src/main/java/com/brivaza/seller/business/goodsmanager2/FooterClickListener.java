/*
 * Click handler tied to a GoodsSellingFragment; its onClick changes no state.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.view.View;

class FooterClickListener implements View.OnClickListener {

    final GoodsSellingFragment fragment;

    FooterClickListener(GoodsSellingFragment that) {
        fragment = that;
    }

    @Override
    public void onClick(View v) {
    }
}
