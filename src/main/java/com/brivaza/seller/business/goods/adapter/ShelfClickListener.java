/*
 * Turns a tap on a row's shelf control into a one-item GoodsUploadBatch titled "上架" and posts it
 * on the shared event bus, the same pattern DeleteClickListener uses.
 */
package com.brivaza.seller.business.goods.adapter;

import android.app.Activity;
import android.view.View;

import app.event.bus.BusManager;

import com.brivaza.seller.business.fast_upload.queue.GoodsUploadBatch;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.model.goods.GoodsInfo;

class ShelfClickListener implements View.OnClickListener {
    final GoodsManagerAdapter adapter;
    final GoodsInfo.GoodsInfoList goods;

    ShelfClickListener(GoodsManagerAdapter adapter, GoodsInfo.GoodsInfoList goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        // A denied permission ends the tap with nothing posted; the cast requires the adapter's
        // context to be an Activity.
        if (PermissionChecker.getInstance(adapter.context).isDenied((Activity) adapter.context, -1, 4)) {
            return;
        }
        GoodsUploadBatch goods = new GoodsUploadBatch();
        goods.getGoodsList().add(this.goods);
        goods.setTitle("上架");
        BusManager.getInstance().post(goods);
    }
}
