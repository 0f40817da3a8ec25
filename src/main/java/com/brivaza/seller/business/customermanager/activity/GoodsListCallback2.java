/*
 * Handles a goods list response for SelectNewStyleActivity. It toggles between the add-goods
 * placeholder and the goods list, and reapplies earlier selections to the loaded goods.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

import com.brivaza.seller.R;
import com.brivaza.seller.model.customermanager.Goods;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

class GoodsListCallback2 implements ResponseCallback<List<Goods>> {
	
	final SelectNewStyleActivity activity;
	
	GoodsListCallback2(SelectNewStyleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<List<Goods>> result) {
		if (result.hasError()) {
			activity.pageLayout.showError();
		} else {

			List<Goods> goodsArray = result.getData();
			// A page shorter than 10 items is taken as the last one; for example, 7 results
			// disable further loading.
			if (goodsArray.size() < 10) {
				activity.goodsListView.setNoMore(true);
			}
			activity.findViewById(R.id.select_style_add_goods_layout).setVisibility(
					goodsArray.isEmpty() ? View.VISIBLE : View.GONE);
			activity.findViewById(R.id.select_style_goods_list_layout).setVisibility(
					goodsArray.size() > 0 ? View.VISIBLE : View.GONE);
			// restoreSelection runs over the whole goods list after appending, so previously
			// chosen items show as selected again.
			if(goodsArray.size() > 0){
				activity.goods.addAll(goodsArray);
				activity.restoreSelection(activity.goods);
				activity.goodsAdapter.notifyDataSetChanged();
			}
			// restoring is cleared only on success; an error leaves it as it was.
			activity.restoring = false;
			activity.pageLayout.showContent();
		}
	}

}
