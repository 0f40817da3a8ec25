/*
 * Starts the edit flow for a row. If the permission check passes, a tap asks the adapter to fetch
 * the factory edit details for that goods id, and the resulting callback later opens the
 * fast-upload edit screen.
 */
package com.brivaza.seller.business.goods.adapter;

import android.app.Activity;
import android.view.View;

import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.model.goods.GoodsInfo;

class FastUploadClickListener2 implements View.OnClickListener {
    final GoodsManagerAdapter adapter;
    final GoodsInfo.GoodsInfoList goods;

    FastUploadClickListener2(GoodsManagerAdapter adapter, GoodsInfo.GoodsInfoList goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        if (PermissionChecker.getInstance(adapter.context).isDenied((Activity) adapter.context, -1, 4)) {
            return;
        }
        adapter.loadFactoryInfo(goods.getId());
    }
}
