/*
 * Footer load-more hook for AddShareGoodsActivity: each trigger requests the page after the
 * activity's current pageIndex, passing false as the second argument.
 */
package com.brivaza.seller.business.popularize_goods.activity;

import com.brivaza.framework.widget.FooterCallback;

class LoadMoreListener implements FooterCallback {
    final AddShareGoodsActivity activity;

    LoadMoreListener(AddShareGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadGoodsPage(activity.pageIndex + 1, false);
    }
}
