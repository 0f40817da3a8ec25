/*
 * Click handler for a row's edit button: it asks GoodsFastUploadActivity for an intent built from
 * the draft's id and starts it from the adapter's context.
 */
package com.brivaza.seller.business.goods.adapter;

import android.content.Intent;
import android.view.View;

import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.fast_upload.activity.GoodsFastUploadActivity;
import com.brivaza.seller.model.goods.UploadGoods;

class EditGoodsClickListener implements View.OnClickListener {
    final UploadGoods goods;
    final WarehouseGoodsAdapter adapter;

    EditGoodsClickListener(WarehouseGoodsAdapter adapter, UploadGoods goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The cast requires the adapter to have been created with a BaseActivity; any other
        // Context throws ClassCastException here.
        intent = GoodsFastUploadActivity.createWarehouseIntent(goods.getId(), (BaseActivity) adapter.context);
        adapter.context.startActivity(intent);
    }
}
