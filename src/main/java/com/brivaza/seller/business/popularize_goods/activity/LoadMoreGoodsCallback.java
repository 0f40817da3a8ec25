/*
 * Handles each further goods page for AddShareGoodsActivity the same way as the first page: items
 * are appended to selectedGoods, checked states are re-synced, the list is redrawn, and fewer than
 * 20 items ends paging. Unlike the first-page handler, errors and null data change nothing here.
 */
package com.brivaza.seller.business.popularize_goods.activity;

import com.brivaza.seller.model.goods.GoodsInfo;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class LoadMoreGoodsCallback implements ResponseCallback<GoodsInfo> {
    final AddShareGoodsActivity activity;

    LoadMoreGoodsCallback(AddShareGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<GoodsInfo> result) {
        if (!result.hasError()) {
            GoodsInfo info = result.getData();
            if (info != null) {
                ArrayList<GoodsInfo.GoodsInfoList> list = info.getGoodsInfos();
                if (list.size() > 0) {
                    activity.selectedGoods.addAll(list);
                    activity.syncCheckedState(activity.selectedGoods);
                    if (activity.goodsAdapter != null) {
                        activity.goodsAdapter.notifyDataSetChanged();
                    }
                }
                if (list.size() < 20) {  //如果返回的list大小小于20，则无更多数据
                    activity.goodsListView.setNoMore(true);
                    activity.showLongToast("没有更多");
                } else {
                    activity.goodsListView.setNoMore(false);
                }
            }
        }
        // Every outcome reaches this point, so the refresh indicator is stopped and the content is
        // shown even after a failed request.
        activity.goodsListView.finishRefresh();
        activity.pageLayout.showContent();
    }
}
