/*
 * Merges a goods-list response into an OffShelfGoodsFragment's shared list. When the owner is
 * refreshing, the list is cleared first; otherwise new items are appended, with seenIds filtering
 * ids already shown. Paging uses a page size of 10, and an empty or null first page empties the
 * list. finishRefresh, the wait dialog and the loading indicator are all closed after every
 * response, errors included.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.view.View;

import com.brivaza.seller.model.goods.GoodsInfo;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class GoodsSearchCallback implements ResponseCallback<GoodsInfo> {
    final OffShelfGoodsFragment owner;

    GoodsSearchCallback(OffShelfGoodsFragment f) {
        owner = f;
    }

    /**
     * 商品列表请求的回调对象
     * 
     * @param result 返回的列表数据
     */
    @Override
    public void onResult(ApiResult<GoodsInfo> result) {
        if (!result.hasError()) {
            GoodsInfo goodsInfo = result.getData();
            if (goodsInfo != null) {
                final ArrayList<GoodsInfoList> data = goodsInfo.getGoodsInfos();
                if (data.size() > 0) {
                    // refreshing chooses between replacing and appending. When true, the list and
                    // seenIds are cleared; when false, both are kept, so a later page adds only
                    // ids not seen before.
                    if (owner.refreshing) {
                        owner.goodsList.clear();
                        owner.seenIds.clear();
                    }
                    for (GoodsInfoList goods : data) {
                        if (!owner.seenIds.containsKey(goods.getId())) {
                            owner.seenIds.put(goods.getId(), null);
                            owner.goodsList.add(goods);
                        }
                    }
                    owner.goodsManagerAdapter.setGoodsList(owner.goodsList);
                    if (owner.refreshing) {
                        // Only a refresh scrolls back to the top; an appended page keeps the
                        // current scroll position.
                        owner.listView.setSelection(0);
                    }
                } else if (owner.pageIndex == 1) {

                    // An empty reply for page 1 empties the list. On later pages the rows already
                    // loaded stay as they are.
                    owner.goodsList.clear();
                    owner.goodsManagerAdapter.setGoodsList(owner.goodsList);
                }
                // A full page of 10 advances pageIndex, for example from 2 to 3. With 0 to 9
                // items, noMore stops further loads and pageIndex stays the same.
                if (data.size() < 10) {
                    owner.listView.setNoMore(true);
                } else {
                    owner.pageIndex++;
                    owner.listView.setNoMore(false);
                }
            } else {
                // Null data ends paging at once; only on page 1 is the list emptied and the empty
                // layout shown.
                owner.listView.setNoMore(true);
                if (owner.pageIndex == 1) {
                    owner.goodsList.clear();
                    owner.goodsManagerAdapter.notifyDataSetChanged();
                    owner.emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // These run on error as well, so the loading UI is always closed.
        owner.listView.finishRefresh();
        owner.waitDialog.dismiss();
        owner.dismissLoading();
    }

}
