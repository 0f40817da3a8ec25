/*
 * Handles the first-page goods response for GoodsSellingFragment. On success it records
 * requestSeq, rebuilds goodsList without duplicate ids, and shows or hides the batch button. It
 * moves to the next page only when a full page of 10 arrived. A null payload resets paging and may
 * show an empty hint. The wait dialog closes and filterReset is cleared on every result.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.model.goods.GoodsInfo;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class GoodsFirstPageCallback implements ResponseCallback<GoodsInfo> {

    final GoodsSellingFragment fragment;

    GoodsFirstPageCallback(GoodsSellingFragment that) {
        fragment = that;
    }

    @Override
    public void onResult(ApiResult<GoodsInfo> result) {
        if (!result.hasError()) {
            // Records the load sequence this data belongs to.
            fragment.loadState = BaseGoodsManagerFragment.requestSeq;
            GoodsInfo data = result.getData();
            if (data != null) {
                fragment.stateLayout.showContent();
                fragment.goodsCategories = data.getCategoryList();
                ArrayList<GoodsInfoList> loaded = data.getGoodsInfos();
                // The old list is replaced only when new items arrived.
                if (loaded.size() > 0) {
                    fragment.goodsList.clear();
                    fragment.loadedIds.clear();
                    // Items whose id is already in loadedIds are skipped, so ids 3, 5, 3 give a
                    // list of 3 and 5.
                    for (GoodsInfoList item : loaded) {
                        // 添加为已加载的商品，用于评估商品是否重复
                        if (!fragment.loadedIds.containsKey(item.getId())) {
                            fragment.loadedIds.put(item.getId(), null);
                            fragment.goodsList.add(item);
                        }
                    }
                    fragment.adapter.updateGoods(fragment.goodsList);
                    if (fragment.getTopBarHelper().getLeftView() instanceof TextView) {
                        ((TextView)fragment.getTopBarHelper().getLeftView()).setText("批量");
                    }
                    fragment.getTopBarHelper().getLeftView().setVisibility(View.VISIBLE);
                } else {
                    fragment.getTopBarHelper().getLeftView().setVisibility(View.INVISIBLE);
                    if (fragment.filterType != 0) {
                        fragment.goodsList.clear();
                        fragment.adapter.updateGoods(fragment.goodsList);
                    } else if (fragment.canReset && fragment.categoryId == 0) {

                    }
                }
                // A page of fewer than 10 items ends paging; exactly 10 or more advances pageIndex
                // and allows loading more.
                if (loaded.size() < 10) {
                    fragment.goodsListView.setNoMore(true);
                } else {
                    fragment.pageIndex++;
                    fragment.goodsListView.setNoMore(false);
                }
            } else {
                fragment.pageIndex = 1;
                fragment.goodsList.clear();
                fragment.loadedIds.clear();
                fragment.getTopBarHelper().getLeftView().setVisibility(View.INVISIBLE);
                // After a filter reset the state layout's state 2 is shown instead of redrawing
                // the list.
                if (fragment.filterReset) {
                    fragment.stateLayout.showState(2);
                } else {
                    fragment.adapter.updateGoods(fragment.goodsList);
                }
                // In both branches the empty hint appears only for a non-zero categoryId; a
                // filtered load also clears and redraws the list.
                if (fragment.filterType == 0) {
                    if (!fragment.canReset || fragment.categoryId != 0) {
                        if (fragment.categoryId != 0) {
                            // 显示空提示
                            fragment.emptyContainer.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // 显示空提示
                    fragment.goodsList.clear();
                    fragment.adapter.notifyDataSetChanged();
                    if (fragment.categoryId != 0) {
                        fragment.emptyContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
            // 非缓存结果时结束刷新
            if (!result.isFromCache()) {
                fragment.goodsListView.finishRefresh();
            }
        } else {
            // An error leaves the list and paging untouched and only ends the refresh.
            fragment.goodsListView.finishRefresh();
        }
        fragment.waitDialog.dismiss();
        fragment.filterReset = false;
    }
}
