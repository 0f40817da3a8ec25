/*
 * Turns a tap on a row's delete control into a one-item GoodsUploadBatch titled "删除" and posts it
 * on the shared event bus. The deletion itself is done by whichever subscriber handles that batch
 * type.
 */
package com.brivaza.seller.business.goods.adapter;

import android.app.Activity;
import android.view.View;

import app.event.bus.BusManager;

import com.brivaza.seller.business.fast_upload.queue.GoodsUploadBatch;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.model.goods.GoodsInfo;

class DeleteClickListener implements View.OnClickListener {
    final GoodsManagerAdapter adapter;
    final GoodsInfo.GoodsInfoList goods;

    DeleteClickListener(GoodsManagerAdapter adapter, GoodsInfo.GoodsInfoList goodsInfoList) {
        this.adapter = adapter;
        this.goods = goodsInfoList;
    }

    @Override
    public void onClick(View v) {
        if (PermissionChecker.getInstance(adapter.context).isDenied((Activity) adapter.context, -1, 4)) {
            return;
        }
        // The local name shadows the field, so this.goods is needed to add the item this listener
        // was bound to.
        GoodsUploadBatch goods = new GoodsUploadBatch();
        goods.getGoodsList().add(this.goods);
        goods.setTitle("删除");
        BusManager.getInstance().post(goods);
    }
}
