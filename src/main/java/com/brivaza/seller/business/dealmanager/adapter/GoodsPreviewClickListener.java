/*
 * Opens GoodsPreviewActivity from the adapter's context for a goods id fixed at construction and
 * passed as a string; GoodsDetailAdapter creates one on each bind for the row header.
 */
package com.brivaza.seller.business.dealmanager.adapter;

import android.view.View;

import com.brivaza.seller.business.popularize_goods.activity.GoodsPreviewActivity;

class GoodsPreviewClickListener implements View.OnClickListener {
    GoodsPreviewClickListener(GoodsDetailAdapter adapter, int goodsId) {
        this.adapter = adapter;
        this.goodsId = goodsId;
    }

    @Override
    public void onClick(View view) {
        GoodsPreviewActivity.start(adapter.context, String.valueOf(goodsId));
    }

    final GoodsDetailAdapter adapter;
    final int goodsId;
}
