/*
 * Removes one goods row from the purchase record screen: its view leaves goodsListLayout, its
 * entry leaves goodsList, and the price and quantity totals are rewritten from what remains.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

import com.brivaza.seller.model.customermanager.Goods;

/**
 * 删除按钮监听器
 * @class DeleteGoodsListener
 */
class DeleteGoodsListener implements View.OnClickListener {
    /**
     * 新增加的交易记录主界面.
     */
    final AddPurchaseRecordActivity activity;
    /**
     * 商品
     */
    final Goods goods;

    /**
     * 构造函数.
     * @param activity 交易记录主界面
     * @param goods 商品
     */
    DeleteGoodsListener(final AddPurchaseRecordActivity activity, final Goods goods) {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public void onClick(final View v) {
        // The row is the button's grandparent, so the button must sit exactly two levels below the
        // row.
        View row = (View) v.getParent().getParent();
        // The view and the list entry are removed separately; both must go so the screen matches
        // the list the totals are computed from.
        activity.goodsListLayout.removeView(row);
        // List.remove removes only the first element equal to goods.
        activity.goodsList.remove(goods);
        // Totals are recomputed after removal; price shows two decimals, e.g. 12.5 becomes
        // "12.50".
        activity.priceEdit.setText(String.format("%.2f", activity.getTotalPrice()));
        // The quantity total is shown as a plain integer string.
        activity.goodsNumEdit.setText(String.valueOf(activity.getTotalGoodsNum()));
    }
}
