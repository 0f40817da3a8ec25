/*
 * Pull-to-refresh calls the fragment's checkShopStatus. Unlike ReloadListener2, it leaves
 * pageIndex unchanged.
 */
package com.brivaza.seller.business.goodsmanager2;

import com.brivaza.framework.widget.RefreshCallback;

/**
 * 刷新事件
 */
class RefreshLoadListener implements RefreshCallback {
    final GoodsSellingFragment fragment;

    RefreshLoadListener(GoodsSellingFragment that) {
        fragment = that;
    }

    @Override
    public void onRefresh() {
        fragment.checkShopStatus();
    }
}
