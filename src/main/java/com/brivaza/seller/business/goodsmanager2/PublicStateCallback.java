/*
 * Applies a public or not-public setting to a batch of goods once the server confirms it, then
 * refreshes the fragment's adapters and shows a success toast. On an API error it shows the error
 * message instead.
 */
package com.brivaza.seller.business.goodsmanager2;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * 设置公有callback
 */
class PublicStateCallback implements ResponseCallback<String>{

	final BaseGoodsManagerFragment fragment;
	/**
	 * Items whose isPublic field is set; they are changed in place.
	 */
	final ArrayList goodsList;
	final String status;

	PublicStateCallback(BaseGoodsManagerFragment fragment, String status, ArrayList list) {
		this.fragment = fragment;
		this.status = status;
		goodsList = list;
	}

	/**
	 * A status of "1" marks the items public and "2" marks them not public. Any other status
	 * changes no item but still re-sorts and shows success.
	 */
	@Override
	public void onResult(ApiResult<String> result) {
    	// Loading closes first on every result, success or not.
    	fragment.hideLoading();
    	if (!result.hasError()) {
			if (status.equals("1")) {
				for (int i = 0; i < goodsList.size(); i++) {
					((GoodsInfoList) goodsList.get(i)).setIsPublic("1");
				}
			} else if (status.equals("2")) {
				// Status "2" stores "0" in the item, so the item flag and the request status use
				// different values for not public.
				for (int i = 0; i < goodsList.size(); i++) {
					((GoodsInfoList) goodsList.get(i)).setIsPublic("0");
				}
			}
			// Only the items in this callback's list were changed. The fragment's whole list is
			// re-sorted and bound again.
			fragment.sellingMainAdapter.updateGoods(fragment.goodsList);
			// This adapter is optional, while sellingMainAdapter above is called without a check.
			if (fragment.adapter != null) {
				fragment.adapter.updateGoods(fragment.goodsList);
			}
			ToastUtil.show(fragment.getContext(), "设置成功");
    	}else{
    		// Only API errors are shown. Other failures close the dialog silently.
    		if(result.isApiError()){
    			ToastUtil.show(fragment.getContext(), result.getErrorMessage());
    		}
    	}
	}

}
