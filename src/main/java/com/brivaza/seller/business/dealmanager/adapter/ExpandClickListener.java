/*
 * Expands one goods row: reads the OrderGoodsDetail that GoodsDetailAdapter stored in the clicked
 * button's tag, marks it to show all, redraws the adapter and hides the button.
 */
package com.brivaza.seller.business.dealmanager.adapter;

import android.view.View;

import com.brivaza.seller.model.dealmanage.OrderGoodsDetail;

class ExpandClickListener implements View.OnClickListener {
    ExpandClickListener(GoodsDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        OrderGoodsDetail detail = (OrderGoodsDetail) view.getTag();
        detail.setShowAll(true);
        adapter.notifyDataSetChanged();
        view.setVisibility(View.GONE);
    }

    final GoodsDetailAdapter adapter;
}
