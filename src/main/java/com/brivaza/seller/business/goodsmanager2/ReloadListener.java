/*
 * Reload handler for an OffShelfGoodsFragment that resets paging to the first page and requests it
 * again through requestGoods.
 */
package com.brivaza.seller.business.goodsmanager2;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

/**
 * 点击重新刷新按钮的回调listener
 * 
 */
class ReloadListener implements PageReloadListener {
    final OffShelfGoodsFragment owner;

    ReloadListener(OffShelfGoodsFragment f) {
        owner = f;
    }

    @Override
    public void onReload() {
        owner.pageIndex = 1;
        owner.requestGoods(owner.pageIndex);
    }
}
