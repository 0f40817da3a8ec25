/*
 * Load-more footer callback for an OffShelfGoodsFragment that fetches the page at pageIndex in
 * append mode while the network is connected.
 */
package com.brivaza.seller.business.goodsmanager2;

import com.brivaza.framework.util.NetworkUtil;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.framework.widget.FooterCallback;

class RetryRequestListener implements FooterCallback {
    final OffShelfGoodsFragment owner;

    RetryRequestListener(OffShelfGoodsFragment f) {
        owner = f;
    }

    /**
     * 加载下一页
     */
    @Override
    public void onLoadMore() {
        // refreshing is cleared first so the response appends instead of replacing the list. When
        // offline, a toast is shown and finishRefresh ends the footer's loading state.
        owner.refreshing = false;
        if (NetworkUtil.isConnected(owner.getActivity())) {
            owner.requestPage(owner.pageIndex);
        } else {
            ToastUtil.show(owner.getContext(), "请检查网络连接");
            owner.listView.finishRefresh();
        }
    }
}
