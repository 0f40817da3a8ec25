/*
 * Applies the store summary response to WorkTableFragment. A non-null result replaces storeData,
 * redraws the header and is saved to ShopPreferences. An error fills placeholder data only if
 * nothing has been loaded yet.
 */
package com.brivaza.seller.business.worktable;

import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class StoreDataCallback2 implements ResponseCallback<StoreData>{
	final WorkTableFragment fragment;

	StoreDataCallback2(WorkTableFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(ApiResult<StoreData> result) {
		if(fragment.getActivity() == null){
			return;
			
		}
		if(result.hasError()){
			if(fragment.storeData == null){
				fragment.initStoreData();
				fragment.refreshStoreViews();
			}
		}else{
			StoreData storeDataResult = result.getData();
			if(storeDataResult != null){
				fragment.storeData = storeDataResult;
				fragment.refreshStoreViews();
				
				ShopPreferences.saveStoreData(fragment.getActivity(), fragment.storeData);
			}
		}
		// Only network results end the pull-to-refresh spinner, so a cached result arriving first
		// does not stop it early.
		if(!result.isFromCache())
		{
			fragment.pullRefreshView.onRefreshComplete();
		}
	}
}
