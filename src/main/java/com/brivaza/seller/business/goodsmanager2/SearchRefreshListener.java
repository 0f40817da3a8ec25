/*
 * Load-more footer callback for GoodsSearchFragment that requests the next page through
 * searchGoods, using the currentPage the result callback has advanced.
 */
package com.brivaza.seller.business.goodsmanager2;

import com.brivaza.framework.widget.FooterCallback;

class SearchRefreshListener implements FooterCallback {
    final GoodsSearchFragment owner;

    SearchRefreshListener(GoodsSearchFragment f) {
        owner = f;
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        owner.searchGoods();
    }
}
