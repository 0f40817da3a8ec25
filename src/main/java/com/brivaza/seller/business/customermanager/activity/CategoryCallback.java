/*
 * Appends goods categories returned by the server to SelectNewStyleActivity's categoryList.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.model.goods.GoodsInfo.GoodsCategoryList;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

class CategoryCallback implements ResponseCallback<List<GoodsCategoryList>> {

	final SelectNewStyleActivity activity;

	CategoryCallback(SelectNewStyleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<List<GoodsCategoryList>> result) {
		// On error the list is left unchanged and nothing is shown; no adapter is notified here,
		// so any view of the list is not refreshed by this callback.
		if (!result.hasError()) {
			List<GoodsCategoryList> category = result.getData();
			activity.categoryList.addAll(category);
		}
	}

}
