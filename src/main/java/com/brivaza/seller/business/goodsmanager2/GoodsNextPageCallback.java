/*
 * Handles later-page goods responses for GoodsSellingFragment. It appends new items whose ids are
 * not yet loaded, or replaces the list and scrolls to the top when refreshing is set. pageIndex
 * advances only after a full page of 10. A null payload ends paging, and on page 1 it empties the
 * list and shows the hint.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.view.View;

import com.brivaza.seller.model.goods.GoodsInfo;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class GoodsNextPageCallback implements ResponseCallback<GoodsInfo> {

    final GoodsSellingFragment fragment;

    GoodsNextPageCallback(GoodsSellingFragment that) {
        fragment = that;
    }

    @Override
    public void onResult(ApiResult<GoodsInfo> result) {
        if (!result.hasError()) {
            GoodsInfo data = result.getData();
            fragment.stateLayout.showContent();
            if (data != null) {
                ArrayList<GoodsInfoList> loaded = data.getGoodsInfos();
                if (loaded.size() > 0) {
                    // A refresh starts from an empty list and an empty id set, so the first page
                    // of a new filter does not mix with the old items.
                    if (fragment.refreshing) {
                        fragment.goodsList.clear();
                        fragment.loadedIds.clear();
                    }
                    for (GoodsInfoList item : loaded) {
                        // 添加为已加载的商品，用于评估商品是否重复
                        if (!fragment.loadedIds.containsKey(item.getId())) {
                            fragment.loadedIds.put(item.getId(), null);
                            fragment.goodsList.add(item);
                        }
                    }
                    fragment.adapter.updateGoods(fragment.goodsList);
                    if (fragment.refreshing) {
                        fragment.goodsListView.setSelection(0);
                    }
                } else if (fragment.pageIndex == 1) {
                    fragment.goodsList.clear();
                    fragment.adapter.updateGoods(fragment.goodsList);
                }
                // Fewer than 10 items ends paging; 10 or more advances pageIndex.
                if (loaded.size() < 10) {
                    fragment.goodsListView.setNoMore(true);
                } else {
                    fragment.pageIndex++;
                    fragment.goodsListView.setNoMore(false);
                }
            } else {
                fragment.goodsListView.setNoMore(true);
                if (fragment.pageIndex == 1) { // 第一页为空则提示
                    fragment.goodsList.clear();
                    fragment.adapter.notifyDataSetChanged();
                    fragment.emptyContainer.setVisibility(View.VISIBLE);
                }
            }
        }
        fragment.goodsListView.finishRefresh();
        // Both dialogs close on every response, including errors.
        fragment.waitDialog.dismiss();
        fragment.dismissLoading();
    }
}
