/*
 * Handles a tap on a row's edit text by starting GoodsFastUploadActivity with the intent built for
 * the captured goods id.
 */
package com.brivaza.seller.business.goods.adapter;

import android.view.View;

import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.fast_upload.activity.GoodsFastUploadActivity;
import com.brivaza.seller.model.goods.UploadGoods;

class ReeditClickListener implements View.OnClickListener {
    final UploadGoods goods;
    final UploadGoodsAdapter adapter;
    ReeditClickListener(UploadGoodsAdapter adapter, UploadGoods goods) {
        this.adapter = adapter;
        this.goods = goods;
    }
    @Override
    public void onClick(View v) {
        // goods is the item captured when the row was bound. The context must be a BaseActivity,
        // or the cast fails.
        adapter.context.startActivity(GoodsFastUploadActivity.createWarehouseIntent(goods.getId(), (BaseActivity) adapter.context));
    }
}
