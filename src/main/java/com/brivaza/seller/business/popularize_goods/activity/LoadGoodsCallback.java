/*
 * Handles the response for the first goods page of AddShareGoodsActivity by writing straight into
 * the activity's package-visible fields. Received goods are appended to the activity's
 * selectedGoods list, checked states are re-synced and the list is redrawn. A page size of 20
 * decides whether more pages may follow. Null data or a lost connection swaps in the empty or
 * no-network layout and still reveals the page, while any other error shows the error state
 * instead.
 */
package com.brivaza.seller.business.popularize_goods.activity;

import android.view.View;

import com.brivaza.seller.model.goods.GoodsInfo;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class LoadGoodsCallback implements ResponseCallback<GoodsInfo> {
    final AddShareGoodsActivity activity;

    LoadGoodsCallback(AddShareGoodsActivity activity) {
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
                    // Check marks are re-synced over the whole list after appending, not only over
                    // the new items.
                    activity.syncCheckedState(activity.selectedGoods);
                    if (activity.goodsAdapter != null) {
                        activity.goodsAdapter.notifyDataSetChanged();
                    }
                }
                if (list.size() < 20) {  //如果返回的list大小小于20，则无更多数据
                    activity.goodsListView.setNoMore(true);
                    activity.showLongToast("没有更多");
                } else {
                    // Exactly 20 items leave loading enabled, so one more page is requested; if
                    // that page comes back with 0 items, 0 < 20 ends paging there.
                    activity.goodsListView.setNoMore(false);
                }
            } else {
                activity.goodsListView.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
            }
        } else if (result.isNoConnection()) {
            activity.goodsListView.setVisibility(View.GONE);
            activity.noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            // A toast appears only for API errors; any other failure goes straight to the error
            // page.
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
            activity.pageLayout.showError();
            // Returning here keeps the showContent call below from replacing the error state.
            return;
        }
        activity.pageLayout.showContent();
    }
}
