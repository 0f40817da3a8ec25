/*
 * Goods removal listener bound to the purchase-record edit screen. Its onRemove receives the Goods
 * item that the adapter reports.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.business.customermanager.adapter.OnGoodsRemoveListener;
import com.brivaza.seller.model.customermanager.Goods;

/**
 * 商品删除点击监听.
 * @class GoodsSelectionListener
 */
class GoodsSelectionListener implements OnGoodsRemoveListener {

    /**
     * 修改交易记录主界面.
     */
    final EditPurchaseRecordActivity activity;

    /**
     * 构造函数.
     * @param activity 修改交易记录主界面
     */
    GoodsSelectionListener(final EditPurchaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemove(final Goods good) {
    }

}
