/*
 * Load-more callback. It clears refreshing, which GoodsNextPageCallback reads to choose between
 * appending and replacing, then requests the current pageIndex. When offline it shows a toast and
 * ends the refresh so the footer stops loading.
 */
package com.brivaza.seller.business.goodsmanager2;

import com.brivaza.framework.util.NetworkUtil;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.framework.widget.FooterCallback;

class NetworkRetryListener implements FooterCallback {

    final GoodsSellingFragment fragment;

    NetworkRetryListener(GoodsSellingFragment that) {
        fragment = that;
    }

    @Override
    public void onLoadMore() {
        fragment.refreshing = false;
        if (NetworkUtil.isConnected(fragment.getActivity())) {
            fragment.requestPage(fragment.pageIndex);
        } else {
            ToastUtil.show(fragment.getContext(), "请检查网络连接");
            fragment.goodsListView.finishRefresh();
        }
    }
}
