/*
 * Handles the response that carries both the first page of goods and the category list for an
 * OffShelfGoodsFragment, writing straight into the owner's fields. On error it only resumes the
 * list's loading state. On success it records requestSeq and replaces the goods with de-duplicated
 * items, then updates the batch button and paging. If no data came back, it resets to an empty
 * category page instead. The wait dialog is dismissed and forceReload is cleared after every
 * response.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.model.goods.GoodsInfo;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class CategoryGoodsCallback implements ResponseCallback<GoodsInfo> {
    final OffShelfGoodsFragment owner;

    CategoryGoodsCallback(OffShelfGoodsFragment f) {
        owner = f;
    }

    /**
     * 获取商品列表及分类的回调
     * 
     * @param result 返回的列表数据
     */
    @Override
    public void onResult(ApiResult<GoodsInfo> result) {
        // On error, goodsList, pageIndex and loadState all keep their previous values.
        if (result.hasError()) {
            // 恢复状态
            owner.listView.resumeLoading();
        } else {
            // loadState is written only on success, so after a failed response it still holds the
            // earlier sequence value.
            owner.loadState = BaseGoodsManagerFragment.requestSeq;
            GoodsInfo goodsInfo = result.getData();
            owner.stateLoader.showContent();
            if (goodsInfo != null) {
                owner.categoryList = goodsInfo.getCategoryList();
                final ArrayList<GoodsInfoList> data = goodsInfo.getGoodsInfos();
                // A non-empty reply replaces the list rather than appending to it. The list and
                // seenIds are cleared first, and seenIds is used only for its keys to skip
                // repeats, so ids [5, 7, 5] give two rows.
                if (data.size() > 0) {
                    // 更新列表
                    owner.goodsList.clear();
                    owner.seenIds.clear();
                    for (GoodsInfoList goods : data) {
                        if (!owner.seenIds.containsKey(goods.getId())) {
                            owner.seenIds.put(goods.getId(), null);
                            owner.goodsList.add(goods);
                        }
                    }
                    owner.goodsManagerAdapter.setGoodsList(owner.goodsList);
                    // 如果有商品，把按钮显示成批量
                    ((TextView) owner.getHomeFragment().getBatchButton()).setText("批量");
                    owner.getHomeFragment()
                            .getBatchButton()
                            .setVisibility(View.VISIBLE);
                    owner.emptyCategoryView.setVisibility(View.GONE);
                } else {
                    // 没有商品，隐藏按钮
                    owner.getHomeFragment().getBatchButton().setVisibility(View.INVISIBLE);
                }
                // Fewer than 10 items marks the last page. With 10 or more, pageIndex moves on,
                // for example from 1 to 2, so the next load-more asks for the following page.
                if (data.size() < 10) {
                    owner.listView.setNoMore(true);
                } else {
                    owner.pageIndex++;
                    owner.listView.setNoMore(false);
                }
            } else {
                // 恢复初始状态，商品列表清空，显示空白页面
                owner.pageIndex = 1;
                owner.goodsList.clear();
                owner.seenIds.clear();
                // 隐藏批量按钮
                owner.getHomeFragment().getBatchButton().setVisibility(View.INVISIBLE);
                // The content container stays visible, but mainLayout is swapped for the
                // empty-category view.
                owner.contentView.setVisibility(View.VISIBLE);
                owner.mainLayout.setVisibility(View.GONE);
                owner.emptyCategoryView.setVisibility(View.VISIBLE);
                owner.goodsManagerAdapter.setGoodsList(owner.goodsList);
            }
            if (!result.isFromCache()) {
                // 数据不是来自缓存时才结束刷新
                owner.listView.finishRefresh();
            }
        }
        // These two steps run on both the error and success paths.
        owner.waitDialog.dismiss();
        owner.forceReload = false;
    }

}
