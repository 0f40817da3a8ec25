/*
 * On page reload, resets pageIndex to 1 and then calls checkShopStatus, so loading starts again
 * from the first page.
 */
package com.brivaza.seller.business.goodsmanager2;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class ReloadListener2 implements PageReloadListener {
    final GoodsSellingFragment fragment;

    ReloadListener2(GoodsSellingFragment that) {
        fragment = that;
    }

    @Override
    public void onReload() {
        fragment.pageIndex = 1;
        fragment.checkShopStatus();
    }
}
