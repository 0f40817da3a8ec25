/*
 * Pull-to-refresh callback that sets an OffShelfGoodsFragment's pageIndex to 1 and requests that
 * first page again through requestGoods.
 */
package com.brivaza.seller.business.goodsmanager2;

import com.brivaza.framework.widget.RefreshCallback;

class ResetToFirstPageListener implements RefreshCallback {
    final OffShelfGoodsFragment owner;

    ResetToFirstPageListener(OffShelfGoodsFragment f) {
        owner = f;
    }

    /**
     * 刷新的回调listener
     */
    @Override
    public void onRefresh() {
        owner.pageIndex = 1;
        owner.requestGoods(1);
    }

}
