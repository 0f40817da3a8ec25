/*
 * Click handler for a warehouse row: it deletes that draft from the local database by its id, then
 * posts a fixed string on the default EventBus so subscribers can reload the draft list.
 */
package com.brivaza.seller.business.goods.adapter;

import android.view.View;

import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.goods.UploadGoods;

class DraftRefreshListener implements View.OnClickListener {
    final UploadGoods goods;

    final WarehouseGoodsAdapter adapter;

    DraftRefreshListener(WarehouseGoodsAdapter adapter, UploadGoods goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        SellerDao.deleteUploadGoodsById(goods.getId());
        // 通知刷新草稿箱
        de.greenrobot.event.EventBus.getDefault().post("\u5237\u65b0\u8349\u7a3f\u9875");
    }
}
