/*
 * Applies a keyword search response to GoodsSearchFragment. Errors resume the list's loading
 * state, and an empty first page shows the empty view. A non-empty page is appended, advances
 * currentPage and is passed to the host along with the current keyword. finishRefresh and the
 * progress dialog close after every response.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.view.View;

import com.brivaza.seller.model.goods.GoodsInfo;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class SearchResultCallback implements ResponseCallback<GoodsInfo> {
    final GoodsSearchFragment owner;

    SearchResultCallback(GoodsSearchFragment f) {
        owner = f;
    }

    /**
     * 根据关键字搜索商品列表的回调对象
     * 
     * @param result 返回的列表数据
     */
    @Override
    public void onResult(ApiResult<GoodsInfo> result) {
        if (result.hasError()) {
            owner.listView.resumeLoading();
        } else {
            GoodsInfo goodsInfo = result.getData();
            // Only a first-page miss shows the empty view. An empty later page leaves the rows and
            // the view unchanged.
            if (goodsInfo == null && owner.currentPage == 1) {
                owner.emptyView.setVisibility(View.VISIBLE);
            }
            if (goodsInfo != null && goodsInfo.getGoodsInfos() != null) {
                ArrayList<GoodsInfoList> data = goodsInfo.getGoodsInfos();
                int goods = data.size();
                if (goods == 0 && owner.currentPage == 1) {
                    owner.emptyView.setVisibility(View.VISIBLE);
                } else {
                    // Any page that is not an empty first page hides the empty view left over from
                    // an earlier search.
                    if (owner.emptyView.getVisibility() == View.VISIBLE) {
                        owner.emptyView.setVisibility(View.GONE);
                    }
                    if (goods > 0) {
                        owner.goodsList.addAll(data);
                        owner.adapter.notifyDataSetChanged();
                        // currentPage is incremented before onGoodsLoaded, so the host receives
                        // the next page number: loading page 1 reports 2.
                        owner.currentPage++;
                        owner.host.onGoodsLoaded(data, owner.currentPage,
                                owner.searchEdit.getText()
                                        .toString());
                    }
                }
            }
        }
        owner.listView.finishRefresh();
        owner.progressDialog.dismiss();
    }

}
