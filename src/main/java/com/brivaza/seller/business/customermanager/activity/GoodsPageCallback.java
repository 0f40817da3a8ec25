/*
 * Handles a paged goods load for SelectNewStyleActivity. Depending on clearExisting, it serves
 * both load-more and refresh.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

import com.brivaza.seller.R;
import com.brivaza.seller.model.customermanager.Goods;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

class GoodsPageCallback implements ResponseCallback<List<Goods>> {

	final SelectNewStyleActivity activity;
	/**
	 * When true, the current list is replaced by the new page; when false, the page is appended.
	 */
	final boolean clearExisting;

	GoodsPageCallback(SelectNewStyleActivity activity, boolean clearExisting) {
		this.activity = activity;
		this.clearExisting = clearExisting;
	}

	@Override
	public void onResult(ApiResult<List<Goods>> result) {
		if (result.hasError()) {
			activity.pageLayout.showError();
		} else {
			List<Goods> goodsArray = result.getData();
			// An empty page stops paging and tells the user there is no more; page is not
			// advanced.
			if(goodsArray.size() == 0){
				activity.goodsListView.setNoMore(true);
				activity.showLongToast("没有更多");
			}else{
				activity.findViewById(R.id.select_style_goods_list_layout).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.select_style_add_goods_layout).setVisibility(View.GONE);
				// page advances once per non-empty response, so LoadMoreListener's next request is
				// the page after the latest one loaded.
				++activity.page;
				if(clearExisting){
					activity.goods.clear();
				}
				activity.goods.addAll(goodsArray);
				activity.restoreSelection(activity.goods);
				activity.goodsAdapter.notifyDataSetChanged();
			}
			// The refresh is finished only on success; on error only the error state is shown.
			activity.goodsListView.finishRefresh();
		}
	}

}
