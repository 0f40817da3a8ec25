/*
 * Remove-button handler for one goods row. It removes the row view, which is the clicked view's
 * grandparent, from the container and drops the goods from the activity's goods list.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

import com.brivaza.seller.model.customermanager.Goods;

class PushStyleGoodsRemoveListener implements View.OnClickListener {
    final PushNewStyleActivity activity;
    final Goods goods;
    PushStyleGoodsRemoveListener(PushNewStyleActivity activity, Goods goods) {
        this.activity = activity;
        this.goods = goods;
    }
    @Override
    public void onClick(View v) {
        activity.goodsContainer.removeView((View) v.getParent().getParent());
        activity.goods.remove(goods);
    }
}
